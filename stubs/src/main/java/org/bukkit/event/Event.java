package org.bukkit.event;

import lombok.*;

/** Stand-in for Bukkit's Event; every stand-in event can be cancelled. */
@Getter
@Setter
public abstract class Event {
  private boolean cancelled;
}

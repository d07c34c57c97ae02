package org.bukkit.command;

import lombok.*;

/** Stand-in for Bukkit's Command. */
@Getter
@RequiredArgsConstructor
public abstract class Command {
  private final String name;
}

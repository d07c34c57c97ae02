/*
 * Unlike Bukkit's PlayerJoinEvent, it carries no join message.
 */
package org.bukkit.event.player;

import lombok.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for Bukkit's PlayerJoinEvent. */
@Getter
@RequiredArgsConstructor
public class PlayerJoinEvent extends Event {
  private final Player player;
}

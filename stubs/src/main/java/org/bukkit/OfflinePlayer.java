package org.bukkit;

import java.util.UUID;
import org.bukkit.entity.Player;

/** Stand-in for Bukkit's OfflinePlayer. */
public interface OfflinePlayer {
  boolean isOnline();

  Player getPlayer();

  UUID getUniqueId();

  String getName();
}

package org.bukkit.plugin;

import java.io.File;

/** Stand-in for Bukkit's Plugin. */
public interface Plugin {
  String getName();

  File getDataFolder();

  boolean isEnabled();

  void saveResource(String path, boolean replace);
}

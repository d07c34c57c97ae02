package org.bukkit;

import lombok.EqualsAndHashCode;
import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's NamespacedKey: the plug-in's lower-case name and a key. */
@EqualsAndHashCode
public class NamespacedKey {
  private final String namespace;
  private final String key;

  public NamespacedKey(Plugin plugin, String key) {
    this.namespace = plugin.getName().toLowerCase();
    this.key = key;
  }

  @Override
  public String toString() { return namespace + ":" + key; }
}

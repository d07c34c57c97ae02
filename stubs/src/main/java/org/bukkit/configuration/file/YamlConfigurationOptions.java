package org.bukkit.configuration.file;

/** Stand-in for Bukkit's YamlConfigurationOptions: defaults are copied, no header. */
public class YamlConfigurationOptions {
  public YamlConfigurationOptions header(String header) { return this; }
  public YamlConfigurationOptions copyDefaults(boolean copyDefaults) { return this; }
}

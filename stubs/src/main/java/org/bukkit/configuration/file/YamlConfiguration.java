package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.*;

/** Stand-in for Bukkit's YamlConfiguration over SnakeYAML; an unreadable file is empty. */
public class YamlConfiguration extends ConfigurationSection {
  private final YamlConfigurationOptions options = new YamlConfigurationOptions();

  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration config = new YamlConfiguration();
    try {
      if (file.exists()) config.loadFromString(Files.readString(file.toPath()));
    } catch (Exception e) {
      System.out.println("Cannot load " + file + ": " + e.getMessage());
    }
    return config;
  }

  public void loadFromString(String contents) {
    if (new Yaml().load(contents) instanceof Map<?, ?> map) map.forEach((key, value) -> set(String.valueOf(key), value));
  }

  public void save(File file) throws IOException {
    DumperOptions dumperOptions = new DumperOptions();
    dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), new Yaml(dumperOptions).dump(toMap()));
  }

  /**
   * Sets the value itself when the key is unset, so it is saved whatever copyDefaults says. Bukkit
   * keeps defaults apart and saves them only with copyDefaults(true).
   */
  public void addDefault(String path, Object value) { if (!isSet(path)) set(path, value); }
  public YamlConfigurationOptions options() { return options; }
}

package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import lombok.Getter;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's JavaPlugin: name, data folder, enable hooks, resources from the jar. */
@Getter
public abstract class JavaPlugin implements Plugin {
  private String name;
  private File dataFolder;
  private boolean enabled;

  public void init(String name, File dataFolder) {
    this.name = name;
    this.dataFolder = dataFolder;
  }

  public Server getServer() { return Bukkit.getServer(); }
  public PluginCommand getCommand(String name) { return getServer().getPluginManager().getCommand(name); }

  public void setEnabled(boolean enabled) {
    if (this.enabled == enabled) return;
    this.enabled = enabled;
    if (enabled) onEnable();
    else onDisable();
  }

  public void onEnable() {}
  public void onDisable() {}

  public void saveDefaultConfig() { saveResource("config.yml", false); }

  public void saveResource(String path, boolean replace) {
    File file = new File(dataFolder, path);
    if (file.exists() && !replace) return;
    file.getParentFile().mkdirs();
    // A missing resource gives a NullPointerException here; Bukkit throws
    // IllegalArgumentException.
    try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
      Files.write(file.toPath(), in.readAllBytes());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}

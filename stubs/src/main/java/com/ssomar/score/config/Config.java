package com.ssomar.score.config;

import com.ssomar.score.splugin.SPlugin;
import java.io.File;
import lombok.Getter;
import org.bukkit.configuration.file.YamlConfiguration;

/** Stand-in for SCore's Config: a data-folder YAML file, copied from the jar if missing. */
public abstract class Config {
  private final SPlugin sPlugin;
  private final String fileName;
  @Getter
  private YamlConfiguration config;

  protected Config(SPlugin sPlugin, String fileName) {
    this.sPlugin = sPlugin;
    this.fileName = fileName;
    reload();
  }

  public void reload() {
    sPlugin.getPlugin().saveResource(fileName, false);
    config = YamlConfiguration.loadConfiguration(new File(sPlugin.getPlugin().getDataFolder(), fileName));
  }
}

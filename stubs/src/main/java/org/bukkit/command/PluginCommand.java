package org.bukkit.command;

import lombok.*;
import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's PluginCommand: a command of plugin.yml and its executor. */
@Getter
@Setter
public class PluginCommand extends Command {
  private final Plugin plugin;
  private CommandExecutor executor;

  public PluginCommand(String name, Plugin plugin) {
    super(name);
    this.plugin = plugin;
  }
}

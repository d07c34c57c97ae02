package org.bukkit;

import java.util.*;
import lombok.Getter;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

/** Stand-in for the Paper server: plug-ins, players, recipes, console; logs dispatched commands. */
@Getter
public class Server {
  private final String bukkitVersion;
  private final PluginManager pluginManager = new PluginManager();
  private final List<Player> onlinePlayers = new ArrayList<>();
  private final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<>();
  private final List<String> dispatchedCommands = new ArrayList<>();
  private final CommandSender consoleSender = message -> System.out.println(message);

  public Server(String version) { this.bukkitVersion = version + "-R0.1-SNAPSHOT"; }

  /**
   * The command is looked up by its first word exactly as typed, with no case folding, no
   * plugin-prefixed label and no permission test, unlike Bukkit's command map and PluginCommand.
   */
  public boolean dispatchCommand(CommandSender sender, String commandLine) {
    dispatchedCommands.add(commandLine);
    String[] words = commandLine.trim().split(" +");
    PluginCommand command = pluginManager.getCommand(words[0]);
    if (command == null || command.getExecutor() == null) {
      sender.sendMessage("Unknown command: " + commandLine);
      return false;
    }
    return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
  }
}

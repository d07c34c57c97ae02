package org.bukkit;

import java.util.*;
import lombok.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

/** Stand-in for the Bukkit facade: static access to the one stand-in Server. */
public final class Bukkit {
  /**
   * The setter replaces the server every time it is called, unlike Bukkit, whose setServer refuses
   * to redefine a server once one is set.
   */
  @Getter
  @Setter
  private static Server server;

  public static PluginManager getPluginManager() { return server.getPluginManager(); }
  public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

  public static Player getPlayer(UUID id) {
    return server.getOnlinePlayers().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
  }

  public static CommandSender getConsoleSender() { return server.getConsoleSender(); }
  public static boolean dispatchCommand(CommandSender sender, String commandLine) { return server.dispatchCommand(sender, commandLine); }

  public static boolean addRecipe(Recipe recipe) { return server.getRecipes().putIfAbsent(recipe.getKey(), recipe) == null; }
  public static boolean removeRecipe(NamespacedKey key) { return server.getRecipes().remove(key) != null; }

  public static String getBukkitVersion() { return server.getBukkitVersion(); }
}

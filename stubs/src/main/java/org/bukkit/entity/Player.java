package org.bukkit.entity;

import java.util.*;
import lombok.*;
import org.bukkit.*;

/** Stand-in for a Bukkit player: messages to the console, sneaking, discovered recipes. */
@Getter
public class Player extends HumanEntity implements OfflinePlayer {
  @Setter
  private boolean sneaking;
  private final Set<NamespacedKey> discoveredRecipes = new HashSet<>();

  public Player(String name, Location location) { super(name, location); }

  @Override
  public boolean isOnline() { return Bukkit.getOnlinePlayers().contains(this); }

  @Override
  public Player getPlayer() { return this; }

  @Override
  public void sendMessage(String message) { System.out.println("[to " + getName() + "] " + message); }
  /**
   * Does nothing here, whereas Bukkit resends the whole inventory to the client.
   */
  public void updateInventory() {}

  public int discoverRecipes(Collection<NamespacedKey> recipes) {
    int before = discoveredRecipes.size();
    discoveredRecipes.addAll(recipes);
    return discoveredRecipes.size() - before;
  }
}

package com.ssomar.score.menu;

import lombok.Getter;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

/** Stand-in for SCore's GUI: a plain chest menu told of its clicks. */
@Getter
public abstract class GUI implements InventoryHolder {
  private final Inventory inventory;

  protected GUI(int size) { inventory = new Inventory(InventoryType.CHEST, size, this, null); }
  public void openGUISync(Player player) { player.openInventory(inventory); }

  public abstract void clicked(Player player, int slot);
}

package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

/** Stand-in for Bukkit's PlayerInventory: 36 slots. */
public class PlayerInventory extends Inventory {
  /**
   * Bukkit's player inventory also has armour and off-hand slots, beyond these 36.
   */
  public PlayerInventory(InventoryHolder holder) { super(InventoryType.PLAYER, 36, holder, null); }
}

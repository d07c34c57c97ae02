package org.bukkit.event.inventory;

/** Stand-in for Bukkit's InventoryType. */
public enum InventoryType {
  CHEST, WORKBENCH, CRAFTING, ANVIL, PLAYER
}

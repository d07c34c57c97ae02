package org.bukkit.inventory;

import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryType;

/** Stand-in for Bukkit's AnvilInventory: two inputs and the result in slot 2. */
public class AnvilInventory extends Inventory {
  public AnvilInventory(InventoryHolder holder, Location location) { super(InventoryType.ANVIL, 3, holder, location); }
}

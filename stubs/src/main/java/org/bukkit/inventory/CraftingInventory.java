package org.bukkit.inventory;

import java.util.Arrays;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryType;

/** Stand-in for Bukkit's CraftingInventory: result in slot 0, then the 2x2 or 3x3 grid. */
public class CraftingInventory extends Inventory {
  /**
   * Bukkit's CraftingInventory is an interface whose instances the server supplies; here it is
   * built directly.
   */
  public CraftingInventory(InventoryType type, InventoryHolder holder, Location location) {
    super(type, type == InventoryType.CRAFTING ? 5 : 10, holder, location);
  }

  public ItemStack getResult() { return getItem(0); }
  public void setResult(ItemStack result) { setItem(0, result); }

  public ItemStack[] getMatrix() { return Arrays.copyOfRange(getContents(), 1, getSize()); }
  public void setMatrix(ItemStack[] matrix) { for (int i = 0; i < matrix.length; i++) setItem(i + 1, matrix[i]); }
}

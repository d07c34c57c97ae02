package org.bukkit.inventory;

import lombok.*;
import org.bukkit.Material;

/** Stand-in for Bukkit's ItemStack: a material and an amount. */
@Getter
@Setter
@AllArgsConstructor
public class ItemStack implements Cloneable {
  private Material type;
  private int amount;

  public ItemStack(Material type) { this(type, 1); }
  /**
   * Bukkit asks the material; here two give 1.
   */
  public int getMaxStackSize() { return type == Material.DIAMOND_SWORD || type == Material.WRITABLE_BOOK ? 1 : 64; }

  @Override
  public ItemStack clone() { return new ItemStack(type, amount); }
}

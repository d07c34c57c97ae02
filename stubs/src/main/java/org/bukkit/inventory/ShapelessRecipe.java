package org.bukkit.inventory;

import org.bukkit.*;

/** Stand-in for Bukkit's ShapelessRecipe; the book needs only its key. */
public class ShapelessRecipe extends Recipe {
  public ShapelessRecipe(NamespacedKey key, ItemStack result) { super(key, result); }
  public ShapelessRecipe addIngredient(Material material) { return this; }
}

package org.bukkit.inventory;

import org.bukkit.*;

/** Stand-in for Bukkit's ShapedRecipe; the book needs only its key. */
public class ShapedRecipe extends Recipe {
  public ShapedRecipe(NamespacedKey key, ItemStack result) { super(key, result); }
  public ShapedRecipe shape(String... shape) { return this; }

  public ShapedRecipe setIngredient(char key, Material material) { return this; }
}

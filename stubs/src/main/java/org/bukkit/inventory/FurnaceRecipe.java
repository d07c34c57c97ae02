package org.bukkit.inventory;

import lombok.Getter;
import org.bukkit.*;

/** Stand-in for Bukkit's FurnaceRecipe: the smelted material. */
@Getter
public class FurnaceRecipe extends Recipe {
  private final Material input;

  /**
   * Experience and cooking time are dropped here, while Bukkit keeps both and offers getters for
   * them.
   */
  public FurnaceRecipe(NamespacedKey key, ItemStack result, Material input, float experience, int cookingTime) {
    super(key, result);
    this.input = input;
  }
}

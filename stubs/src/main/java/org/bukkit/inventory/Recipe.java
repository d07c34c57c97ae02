package org.bukkit.inventory;

import lombok.*;
import org.bukkit.NamespacedKey;

/** Stand-in for Bukkit's keyed recipes: the key and the result that every kind shares. */
@Getter
@AllArgsConstructor
public abstract class Recipe {
  private final NamespacedKey key;
  private final ItemStack result;
}

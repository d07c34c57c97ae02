package org.bukkit.inventory;

import java.util.*;
import lombok.Getter;
import org.bukkit.*;

/** Stand-in for Bukkit's ShapelessRecipe: the materials it takes, in any place. */
@Getter
public class ShapelessRecipe extends Recipe {

    private final List<Material> ingredients = new ArrayList<>();

    public ShapelessRecipe(NamespacedKey key, ItemStack result) {
        super(key, result);
    }

    public ShapelessRecipe addIngredient(Material material) {
        ingredients.add(material);
        return this;
    }
}

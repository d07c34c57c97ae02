package org.bukkit.inventory;

import java.util.*;
import lombok.Getter;
import org.bukkit.*;

/** Stand-in for Bukkit's ShapedRecipe: rows of characters and the material each stands for. */
@Getter
public class ShapedRecipe extends Recipe {

    private String[] shape;
    private final Map<Character, Material> ingredients = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        super(key, result);
    }

    public ShapedRecipe shape(String... shape) {
        this.shape = shape;
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material material) {
        ingredients.put(key, material);
        return this;
    }
}

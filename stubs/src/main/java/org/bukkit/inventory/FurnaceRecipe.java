package org.bukkit.inventory;

import lombok.Getter;
import org.bukkit.*;

/** Stand-in for Bukkit's FurnaceRecipe: the smelted material, experience and cooking time. */
@Getter
public class FurnaceRecipe extends Recipe {

    private final Material input;
    private final float experience;
    private final int cookingTime;

    public FurnaceRecipe(NamespacedKey key, ItemStack result, Material input, float experience, int cookingTime) {
        super(key, result);
        this.input = input;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }
}

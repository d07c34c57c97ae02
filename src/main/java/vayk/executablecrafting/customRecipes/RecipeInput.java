/*
 * Pairs one expected recipe item with optional item checkers; the recipe types in this document
 * always pass null checkers.
 */
package vayk.executablecrafting.customRecipes;

import com.ssomar.score.features.custom.itemcheckers.ItemCheckers;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.inventory.ItemStack;

/**
 * item is null for an empty input.
 */
@Getter
@AllArgsConstructor
public class RecipeInput {

    private final ItemStack item;
    private final ItemCheckers itemCheckers;
}

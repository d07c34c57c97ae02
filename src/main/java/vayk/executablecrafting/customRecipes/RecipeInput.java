package vayk.executablecrafting.customRecipes;

import com.ssomar.score.features.custom.itemcheckers.ItemCheckers;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.inventory.ItemStack;

/**
 * One input of a recipe. The item is null for an empty input, and a null itemCheckers means only
 * the recipe-level checks apply.
 */
@Getter
@AllArgsConstructor
public class RecipeInput {

    private final ItemStack item;
    private final ItemCheckers itemCheckers;
}

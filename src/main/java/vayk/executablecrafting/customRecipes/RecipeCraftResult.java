package vayk.executablecrafting.customRecipes;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.inventory.ItemStack;

/**
 * What Recipe.getMaxCraftAmountBy found: how many crafts, and the inventory stacks they consume
 * with the amount taken from each.
 */
@Getter
@Setter
public class RecipeCraftResult {

    private int amount;
    private Map<ItemStack, Integer> items;
    private boolean valid;
}

package vayk.executablecrafting.customRecipes;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.inventory.ItemStack;

/**
 * The crafts found, and the amount they take from each inventory stack.
 */
@Getter
@Setter
public class RecipeCraftResult {

    private int amount;
    private Map<ItemStack, Integer> items;
    private boolean valid;
}

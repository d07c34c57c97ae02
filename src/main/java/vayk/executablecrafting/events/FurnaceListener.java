package vayk.executablecrafting.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.FurnaceSmeltEvent;

import vayk.executablecrafting.customRecipes.RecipeManager;
import vayk.executablecrafting.customRecipes.types.RecipeFurnace;

/**
 * Conditions are checked against the furnace block only; when they fail the smelt is cancelled.
 */
public class FurnaceListener implements Listener {

    @EventHandler
    public void onFurnaceSmelt(FurnaceSmeltEvent event) {
        RecipeFurnace recipe = RecipeManager.getInstance().getFurnaceRecipe(event.getSource());
        if (recipe == null) return;

        if (recipe.checkConditions(null, event.getBlock())) event.setResult(recipe.resultItem());
        else event.setCancelled(true);
    }
}

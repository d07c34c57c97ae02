/*
 * Takes over recipe-book clicks on this plug-in's crafting recipes. The vanilla fill is cancelled,
 * the amounts the recipe reports are taken from the counted stacks, what is left in the grid goes
 * back to the player, and the grid is refilled with the recipe's inputs scaled to the craft count.
 * A 2x2 grid uses the recipe's 2x2 block, and recipes that do not fit it are left alone.
 */
package vayk.executablecrafting.recipeBooks.needtorework;

import com.destroystokyo.paper.event.player.PlayerRecipeBookClickEvent;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;

import vayk.executablecrafting.customRecipes.RecipeCraftResult;
import vayk.executablecrafting.customRecipes.RecipeInput;
import vayk.executablecrafting.customRecipes.types.RecipeCrafting;

public class RecipeBooksEvents implements Listener {

    @EventHandler
    public void onRecipeBookClick(PlayerRecipeBookClickEvent event) {
        RecipeCrafting recipe = RecipeBookManagement.getInstance().getRecipe(event.getRecipe());
        if (recipe == null) return;
        // Cancelled before the other checks, so even when nothing can be crafted the book does not
        // fill the grid itself.
        event.setCancelled(true);

        Player player = event.getPlayer();
        // Only crafting inventories, the player's own 2x2 or a crafting table, are handled.
        if (!(player.getOpenInventory().getTopInventory() instanceof CraftingInventory inventory)) return;
        ItemStack[] grid = inventory.getMatrix();
        RecipeInput[] active = recipe.get2x2ActiveInputs();
        if (grid.length == 4 && active == null) return;
        // Four slots means the player's 2x2 grid, filled from the recipe's 2x2 block in row-major
        // order.
        List<RecipeInput> inputs = grid.length == 4 ? List.of(active) : recipe.getInputs();

        // Make-all asks for up to 64 crafts, a single click for 1.
        RecipeCraftResult result = recipe.getMaxCraftAmountBy(player, event.isMakeAll() ? 64 : 1);
        if (!result.isValid() || result.getAmount() <= 0) return;

        // Consumed amounts leave the stacks that were counted.
        result.getItems().forEach((item, amount) -> item.setAmount(item.getAmount() - amount));
        // Grid items go back to the inventory, and any part that does not fit drops at the
        // player's position.
        for (ItemStack item : grid) {
            if (item == null) continue;
            for (ItemStack left : player.getInventory().addItem(item).values()) {
                player.getWorld().dropItemNaturally(player.getLocation(), left);
            }
        }
        for (int i = 0; i < grid.length; i++) {
            ItemStack input = inputs.get(i).getItem();
            grid[i] = input == null ? null : input.clone();
            // Each slot gets its input times the craft count: an input of 2 over 3 crafts places
            // 6.
            if (input != null) grid[i].setAmount(input.getAmount() * result.getAmount());
        }
        // The array was changed in place, so setMatrix writes it back and updateInventory shows it
        // to the client.
        inventory.setMatrix(grid);
        player.updateInventory();
    }
}

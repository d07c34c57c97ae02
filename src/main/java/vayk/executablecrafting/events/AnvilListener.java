/*
 * Supplies anvil results for custom anvil recipes and consumes their inputs when that result is
 * taken. On anvil preparation a result is computed for each viewing player, then written into the
 * event and the result slot through SCore's scheduler for that player. Clicking the filled result
 * slot with an empty cursor moves the result to the cursor, reduces both input slots by the
 * recipe's amounts, and recomputes the result for what remains. calculateResult serves both paths,
 * so the recipe's commands run each time a result is calculated.
 */
package vayk.executablecrafting.events;

import com.ssomar.score.SCore;
import com.ssomar.score.commands.runnable.ActionInfo;
import com.ssomar.score.utils.emums.AnvilMergeType;
import com.ssomar.score.utils.placeholders.StringPlaceholder;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import vayk.executablecrafting.config.GeneralConfig;
import vayk.executablecrafting.customRecipes.RecipeManager;
import vayk.executablecrafting.customRecipes.types.RecipeAnvil;

public class AnvilListener implements Listener {

    /**
     * Returns null when either input slot is empty, the anvil has no location, no anvil recipe
     * matches the pair, or the recipe's conditions return false; a null from checkConditions does
     * not block the result.
     */
    private ItemStack calculateResult(Player whoClicked, AnvilInventory inventory) {
        ItemStack item1 = inventory.getItem(0);
        ItemStack item2 = inventory.getItem(1);

        if (item1 == null || item2 == null) return null;

        Location loc = inventory.getLocation();
        if(loc == null) return null;
        Block block = loc.getBlock();

        RecipeManager recipeManager = RecipeManager.getInstance();

        RecipeAnvil customRecipe = recipeManager.getAnvilRecipe(item1, item2);
        if (customRecipe != null) {

            if (Boolean.FALSE.equals(customRecipe.checkConditions(whoClicked, block))) return null;

            // The merge type picks the output: the recipe's own result item, or a one-item clone
            // of the first or second input. Any other merge type leaves result null, which is
            // still passed to the commands and returned.
            AnvilMergeType mergeType = customRecipe.getMergeType().getValue().get();

            ItemStack result = null;
            if (mergeType == AnvilMergeType.CUSTOM_RESULT) result = customRecipe.resultItem();
            else if (mergeType == AnvilMergeType.INPUT1_AS_RESULT) {
                result = item1.clone();
                result.setAmount(1);
            } else if (mergeType == AnvilMergeType.INPUT2_AS_RESULT) {
                result = item2.clone();
                result.setAmount(1);
            }

            // Commands run with the clicking player as launcher and the computed result as their
            // item.
            ActionInfo ai = new ActionInfo("", new StringPlaceholder());
            ai.setLauncherUUID(whoClicked.getUniqueId());
            ai.setItemStack(result);
            customRecipe.getItemCommandFeature().runCommands(ai, "");

            return result;
        }
        return null;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void PrepareAnvilEventNormal(PrepareAnvilEvent event) {
        // The three handlers are registered at NORMAL, HIGH and HIGHEST, and each returns unless
        // its priority equals the configured one, so the actions run at most once per event.
        if (GeneralConfig.getInstance().getConfigEventPriority() != EventPriority.NORMAL) return;
        runPrepareAnvilEventActions(event);
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void PrepareAnvilEventHigh(PrepareAnvilEvent event) {
        if (GeneralConfig.getInstance().getConfigEventPriority() != EventPriority.HIGH) return;
        runPrepareAnvilEventActions(event);
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void PrepareAnvilEventHighest(PrepareAnvilEvent event) {
        if (GeneralConfig.getInstance().getConfigEventPriority() != EventPriority.HIGHEST) return;
        runPrepareAnvilEventActions(event);
    }

    public void runPrepareAnvilEventActions(PrepareAnvilEvent event) {
        // Stops at the first player for whom no result is computed, so later viewers are not
        // processed; an ArrayIndexOutOfBoundsException instead moves on to the next viewer.
        for (HumanEntity viewer : event.getInventory().getViewers()) {
            if (viewer instanceof Player) {
                Player whoClicked = (Player) viewer;
                try {
                    ItemStack result = calculateResult(whoClicked, event.getInventory());
                    if (result != null) {
                        // Sets the result on both the event and slot 2, then resends the player's
                        // inventory, in a task run for that player with no delay.
                        Runnable run = () -> {
                            event.setResult(result);
                            event.getInventory().setItem(2, result);
                            whoClicked.updateInventory();
                        };
                        SCore.schedulerHook.runEntityTask(run, null, whoClicked, 0);
                    } else {
                        return;
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    continue;
                }
            }
        }
    }

    @EventHandler
    public void resetAnvil(InventoryClickEvent event) {
        Inventory inventory = event.getClickedInventory();
        if(inventory == null) return;
        if (inventory.getType() == InventoryType.ANVIL) {
            Player player = (Player) event.getWhoClicked();
            // Raw slot 2 is the anvil's result slot; the move only happens with an empty cursor,
            // so a held item is never overwritten.
            if (event.getRawSlot() == 2 && inventory.getItem(2) != null && player.getItemOnCursor().getType() == Material.AIR) {
                ItemStack item1 = inventory.getItem(0);
                ItemStack item2 = inventory.getItem(1);
                // -100 marks an input that defines no item stack.
                int amount1 = -100, amount2 = -100;
                RecipeAnvil customRecipe = RecipeManager.getInstance().getAnvilRecipe(item1, item2);
                if (customRecipe == null) return;

                ItemStack input1 = customRecipe.getInput1().getItemsStack();
                ItemStack input2 = customRecipe.getInput2().getItemsStack();

                amount1 = input1 != null ? input1.getAmount() : -100;
                amount2 = input2 != null ? input2.getAmount() : -100;

                player.setItemOnCursor(event.getCurrentItem());
                inventory.setItem(2, null);
                // When the first input defines no stack, one item is taken from each slot.
                // Otherwise each slot loses its input's amount, or one if it defines none.
                if (amount1 == -100) {
                    reduceItemAmount(inventory, 0, 1);
                    reduceItemAmount(inventory, 1, 1);
                } else {
                    reduceItemAmount(inventory, 0, amount1);
                    reduceItemAmount(inventory, 1, amount2 == -100 ? 1 : amount2);
                }

                // When an input slot was emptied, calculateResult returns null and the result slot
                // is cleared.
                inventory.setItem(2, calculateResult(player, (AnvilInventory) inventory));
                player.updateInventory();
            }
        }
    }

    /**
     * Removes the given amount, or empties the slot when the stack has no more than that. For
     * example, 5 items less 2 leaves 3, while 3 less 3 or 2 less 3 empties the slot.
     */
    private void reduceItemAmount(Inventory inventory, int slot, int amount) {
        ItemStack item = inventory.getItem(slot);
        if (item != null && item.getAmount() > amount)
            item.setAmount(item.getAmount() - amount);
        else
            inventory.setItem(slot, null);
    }
}

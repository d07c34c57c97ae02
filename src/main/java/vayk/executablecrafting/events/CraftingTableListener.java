/*
 * Applies custom crafting-table recipes to 2x2 and 3x3 crafting grids. prepareCraft finds the
 * first recipe that fits the grid, checks its conditions and sets the result, or clears the result
 * when a recipe matches only if amounts are ignored. A click on the result slot is cancelled and
 * handled by hand: ingredients are consumed through handleShapedCrafting or
 * processShapelessRecipe, the crafted stack goes to the cursor or, on shift-click, the inventory,
 * the recipe's commands run, and prepareCraft is scheduled a tick later to refresh the result from
 * the new grid. RecipeResult carries a shapeless grid together with its success flag.
 */
package vayk.executablecrafting.events;

import com.ssomar.score.SCore;
import com.ssomar.score.SsomarDev;
import com.ssomar.score.features.custom.itemcheckers.ItemCheckers;
import com.ssomar.score.utils.emums.ShapeType;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Getter;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import vayk.executablecrafting.customRecipes.RecipeInput;
import vayk.executablecrafting.customRecipes.RecipeManager;
import vayk.executablecrafting.customRecipes.types.RecipeCrafting;

public class CraftingTableListener implements Listener {

    @EventHandler
    public void onPrepareCraft(PrepareItemCraftEvent event) {
        CraftingInventory inventory = event.getInventory();
        prepareCraft(inventory);
    }

    /**
     * A grid of four slots is a 2x2 crafting grid; any other length is treated as 3x3. Recipes are
     * tried in the manager's order and the first with a non-zero count from isValidGrid wins, that
     * count being passed to getResult.
     */
    public void prepareCraft(CraftingInventory inventory) {
        ItemStack[] craftingGrid = inventory.getMatrix();
        boolean is2x2Grid = craftingGrid.length == 4;

        RecipeCrafting customCraftingTableRecipe = null;
        ItemStack resultedItemFromCrafting = null;


        for(RecipeCrafting recipe : RecipeManager.getInstance().getCraftingRecipes()) {
            int maxCraft = 1;

            if ((maxCraft = recipe.isValidGrid(craftingGrid, is2x2Grid, true)) != 0) {
                customCraftingTableRecipe = recipe;
                resultedItemFromCrafting = recipe.getResult(maxCraft);
                break;
            }
        }

        SsomarDev.testMsg("onPrepareCraft customCraftingTableRecipe: " + customCraftingTableRecipe, false);

        if (customCraftingTableRecipe == null) {
            // A grid that fits a custom recipe except for its amounts gets an empty result slot,
            // so any result already there is removed.
            if(RecipeManager.getInstance().hasCraftingRecipeIgnoringAmounts(craftingGrid, is2x2Grid)) inventory.setResult(null);
            return;
        }

        // Conditions are checked against the inventory's block and its holder cast to Player; a
        // null from checkConditions lets the result through.
        Block block = inventory.getLocation().getBlock();
        if (Boolean.FALSE.equals(customCraftingTableRecipe.checkConditions((Player) inventory.getHolder(), block))) {
            inventory.setResult(null);
            return;
        }

        SsomarDev.testMsg("onPrepareCraft resultedItemFromCrafting: " + resultedItemFromCrafting, false);
        inventory.setResult(resultedItemFromCrafting);
    }

    /**
     * Registered at LOWEST so this handler acts on result clicks before handlers at later
     * priorities.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onInventoryClick(InventoryClickEvent event) {
        Inventory topInv = event.getInventory();
        if (!(topInv instanceof CraftingInventory)) return;
        CraftingInventory inventory = (CraftingInventory) topInv;

        // We only care about the result slot
        if (event.getRawSlot() != 0) return;

        // If it's not, we get the item in the slot
        ItemStack resultInSlot = inventory.getResult();
        if(resultInSlot == null || resultInSlot.getType() == Material.AIR) return;

        ItemStack[] craftingGrid = inventory.getMatrix();
        boolean is2x2Grid = craftingGrid.length == 4;

        // The recipe is looked up again rather than reused from prepareCraft, so the grid as it
        // stands at the click decides what is crafted.
        RecipeCrafting customRecipe = RecipeManager.getInstance().getCraftingRecipe(craftingGrid, is2x2Grid);

        if (customRecipe == null) {
            // As in prepareCraft, a grid that matches only when amounts are ignored yields
            // nothing, and the click is cancelled.
            if (RecipeManager.getInstance().hasCraftingRecipeIgnoringAmounts(craftingGrid, is2x2Grid)) {
                event.setCancelled(true);
                inventory.setResult(null);
            }
            return;
        }

        boolean isShiftClick = event.isShiftClick();
        SsomarDev.testMsg("onInventoryClick isShiftClick: " + isShiftClick, true);
        boolean isShapeless = customRecipe.getTypeOfCraftingTableRecipe().getValue().get() == ShapeType.SHAPELESS;

        // Base amount of the recipe's result item
        int baseResultAmount = customRecipe.resultItem().getAmount();
        int craftedAmount = baseResultAmount;
        int recipeMultiplier = 1;

        SsomarDev.testMsg("onInventoryClick base craftedAmount: " + craftedAmount, true);

        // A shift-click crafts as many times as the grid allows: with a base result of 2 and
        // ingredients for 5 crafts, recipeMultiplier is 5 and craftedAmount 10. A normal click
        // crafts once.
        if (isShiftClick) {
            recipeMultiplier = customRecipe.isValidGrid(craftingGrid, is2x2Grid, true);
            craftedAmount = recipeMultiplier * baseResultAmount;
        }

        SsomarDev.testMsg(":D Crafted amount: " + craftedAmount, true);
        SsomarDev.testMsg("onInventoryClick recipeMultiplier: " + recipeMultiplier, true);

        // In case that there is an item on cursor
        ItemStack clickedItem = event.getWhoClicked().getItemOnCursor();

        // If it is not similar to the result item or there is no room in the cursor we cancel the event
        if (clickedItem.getType() != Material.AIR && !isShiftClick) {
            // The cursor must hold a similar item and stay within its maximum stack size. For
            // example, 60 on the cursor plus 4 is allowed, but plus 5 cancels.
            if(!customRecipe.getCheckers().isSimilar(clickedItem, customRecipe.resultItem()) || clickedItem.getAmount() >= clickedItem.getMaxStackSize() || clickedItem.getAmount() + craftedAmount > clickedItem.getMaxStackSize()) {
                event.setCancelled(true);
                SsomarDev.testMsg("onInventoryClick cancelled because not enough space in cursor or not similar item", true);
                return;
            }
        }

        // Cancelling stops the server's own handling of the click, so from here the grid, result
        // slot and player's items change only through the steps below.
        event.setCancelled(true);
        ItemStack[] updatedMatrix;

        if (isShapeless) {
            RecipeResult recipeResult = processShapelessRecipe(craftingGrid, customRecipe, recipeMultiplier);
            // A failed shapeless match leaves the grid untouched and only empties the result slot.
            if(!recipeResult.success) {
                SsomarDev.testMsg("onInventoryClick cancelled because recipeResult not success", true);
                inventory.setResult(null);
                return;
            }
            updatedMatrix = recipeResult.matrix;
        } else {
            updatedMatrix = handleShapedCrafting(craftingGrid, customRecipe, recipeMultiplier);
        }

        Player player = (Player) event.getWhoClicked();

        inventory.setMatrix(updatedMatrix);
        // Setting result to null so prepareCraft can recompute it one tick later
        inventory.setResult(null);

        // The given stack copies the displayed result, meta included, with its amount set to the
        // crafted total.
        ItemStack resultInSlotClone = resultInSlot.clone();
        resultInSlotClone.setAmount(craftedAmount);

        if (isShiftClick) {
            SsomarDev.testMsg("Shift click crafting >> " + craftedAmount, true);
            // addItem returns the stacks that did not fit, and each one is dropped at the player's
            // location.
            Map<Integer, ItemStack> notGiven = player.getInventory().addItem(resultInSlotClone);
            for(ItemStack item : notGiven.values()) {
                player.getWorld().dropItemNaturally(player.getLocation(), item);
                SsomarDev.testMsg("onInventoryClick dropping item: " + item, true);
            }
        } else {
            addItemToCursor(player, resultInSlotClone);
        }

        SsomarDev.testMsg("Items given " + resultInSlotClone, true);
        // Commands run once per click, whatever the multiplier.
        customRecipe.runCommands(player);

        // Changing the matrix does not recompute the result here, so prepareCraft runs one tick
        // later as a task for the player to refill the result slot.
        Runnable run = () -> prepareCraft(inventory);
        SCore.schedulerHook.runEntityTask(run, null, player, 1);
    }

    /**
     * The passed stack replaces the cursor: directly on an empty cursor, otherwise with its amount
     * raised by the cursor's amount and capped at 64, whatever the item's maximum stack size. For
     * example, 60 on the cursor and 8 crafted gives 64.
     */
    private void addItemToCursor(Player player, ItemStack itemStack) {
        ItemStack itemCursor = player.getItemOnCursor();

        // If cursor is empty, set the item directly
        if (itemCursor.getType() == Material.AIR) {
            player.setItemOnCursor(itemStack);
        } else {
            itemStack.setAmount(Math.min(itemCursor.getAmount() + itemStack.getAmount(), 64));
            player.setItemOnCursor(itemStack);
        }
    }






    @Getter
    public class InputAndCheckers {
        private final ItemStack input;
        private final ItemCheckers checkers;

        public InputAndCheckers(ItemStack input, ItemCheckers checkers) {
            this.input = input;
            this.checkers = checkers;
        }
    }

    /**
     * Amounts are reduced on the stacks taken from the grid array.
     */
    private ItemStack[] handleShapedCrafting(ItemStack[] craftingGrid, RecipeCrafting customRecipe, int recipeMultiplier) {
        // The 2x2 placement path applies only to a 3x3 grid whose recipe has 2x2 active inputs and
        // a placement found for them; otherwise inputs are compared slot by slot below.
        boolean is2x2Grid = craftingGrid.length == 4;
        ItemStack[] updatedMatrix = new ItemStack[craftingGrid.length];

        // If both grids are 3x3 and the recipe being checked is 2x2, follow 2x2 logic
        if (!is2x2Grid) {

            RecipeInput[] active2x2 = customRecipe.get2x2ActiveInputs();

            if (active2x2 != null) {
                // Get the correct 2x2 placement for the actual crafting grid
                int[] slots = RecipeCrafting.get2x2GridPlacement(craftingGrid);
                if (slots != null) {
                    // Start from a copy of the grid; only the matched slots get reduced
                    System.arraycopy(craftingGrid, 0, updatedMatrix, 0, 9);

                    // Iterate over the ideal items and compare them to the actual items in the crafting grid
                    for (int i = 0; i < active2x2.length; i++) {
                        ItemStack idealItem = active2x2[i].getItem();
                        // slots maps each active input to its grid slot. A matched stack loses the
                        // input's amount times the multiplier, and a stack with fewer items is
                        // left as it is; for example, an input of 2 with multiplier 3 takes 6 from
                        // a stack of 8, leaving 2.
                        int slot = slots[i];
                        ItemStack gridItem = updatedMatrix[slot];


                        if (idealItem != null && idealItem.getType() != Material.AIR) {
                            if (gridItem != null && gridItem.getType() != Material.AIR) {
                                int required = idealItem.getAmount() * recipeMultiplier;
                                if (gridItem.getAmount() >= required) {
                                    gridItem.setAmount(gridItem.getAmount() - required);
                                    updatedMatrix[slot] = gridItem.getAmount() > 0 ? gridItem : null;
                                }
                            }
                        }
                    }
                    return updatedMatrix;
                }
            }
        }

        ItemStack[] idealItems;

        // On a 2x2 grid without 2x2 active inputs, inputs 1, 2, 4 and 5 are used, the top-left
        // square of the 3x3 layout.
        if (is2x2Grid) {
            RecipeInput[] active2x2 = customRecipe.get2x2ActiveInputs();
            if (active2x2 != null) {
                idealItems = new ItemStack[]{
                        active2x2[0].getItem(),
                        active2x2[1].getItem(),
                        active2x2[2].getItem(),
                        active2x2[3].getItem()
                };
            } else {
                idealItems = new ItemStack[]{
                        customRecipe.getInput1().getValue().orElse(null),
                        customRecipe.getInput2().getValue().orElse(null),
                        customRecipe.getInput4().getValue().orElse(null),
                        customRecipe.getInput5().getValue().orElse(null)
                };
            }
        } else {
            // A 3x3 grid pairs inputs 1 to 9 with slots 0 to 8 in order.
            idealItems = new ItemStack[]{
                    customRecipe.getInput1().getValue().orElse(null),
                    customRecipe.getInput2().getValue().orElse(null),
                    customRecipe.getInput3().getValue().orElse(null),
                    customRecipe.getInput4().getValue().orElse(null),
                    customRecipe.getInput5().getValue().orElse(null),
                    customRecipe.getInput6().getValue().orElse(null),
                    customRecipe.getInput7().getValue().orElse(null),
                    customRecipe.getInput8().getValue().orElse(null),
                    customRecipe.getInput9().getValue().orElse(null)
            };
        }

        // Slots where the recipe needs nothing keep their stack, a needed slot that is empty stays
        // empty, and a stack too small for the required amount is kept unchanged.
        for (int i = 0; i < idealItems.length; i++) {
            ItemStack idealItem = idealItems[i];
            ItemStack gridItem = craftingGrid[i];

            if (idealItem != null && idealItem.getType() != Material.AIR) {
                if (gridItem != null && gridItem.getType() != Material.AIR) {
                    int required = idealItem.getAmount() * recipeMultiplier;
                    if (gridItem.getAmount() >= required) {
                        gridItem.setAmount(gridItem.getAmount() - required);
                        updatedMatrix[i] = gridItem.getAmount() > 0 ? gridItem : null;
                    } else {
                        updatedMatrix[i] = gridItem;
                    }
                } else {
                    updatedMatrix[i] = null;
                }
            } else {
                updatedMatrix[i] = gridItem;
            }
        }

        return updatedMatrix;
    }

    /**
     * Holds the grid a shapeless attempt produced and whether every needed item was found; on
     * failure the grid is the untouched copy.
     */
    private static class RecipeResult {
        final ItemStack[] matrix;
        final boolean success;

        RecipeResult(ItemStack[] matrix, boolean success) {
            this.matrix = matrix;
            this.success = success;
        }
    }

    /**
     * Works on clones of the grid stacks, so the caller's stacks keep their amounts; the returned
     * grid holds the reduced clones.
     */
    private RecipeResult processShapelessRecipe(ItemStack[] craftingGrid, RecipeCrafting recipe, int recipeMultiplier) {
        ItemStack[] originalGrid = craftingGrid.clone();
        ItemStack[] updatedGrid = craftingGrid.clone();

        HashMap<Integer, ItemStack> hashMapNeededItems = new HashMap<>();
        // Inputs 0 to 8 are read, so getInputs must hold at least nine entries. Each non-empty
        // input is cloned with its amount multiplied and keyed by its input index.
        List<RecipeInput> recipeInputs = recipe.getInputs();

        // Parallel map of needed items and the ones inside the grid

        for (int i = 0; i < 9; i++) {
            if (recipeInputs.get(i).getItem() != null && recipeInputs.get(i).getItem().getType() != Material.AIR) {
                ItemStack item = recipeInputs.get(i).getItem().clone();
                item.setAmount(item.getAmount() * recipeMultiplier);
                hashMapNeededItems.put(i, item);
            }
        }



        // Needed items are ordered by amount, largest first, so the most demanding inputs claim
        // their slots before smaller ones.
        LinkedHashMap<Integer, ItemStack> hashMapNeededItemsSortedMap = hashMapNeededItems.entrySet().stream()
                .sorted((e1, e2) -> Integer.compare(e2.getValue().getAmount(), e1.getValue().getAmount()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new));

        // Keys are grid slot indexes, so later lookups by slot do not depend on the sorted order.
        HashMap<Integer, ItemStack> hashMapCraftingGrid = new HashMap<>();

        for(int i = 0; i < craftingGrid.length; i++) {
            if(craftingGrid[i] == null) continue;
            hashMapCraftingGrid.put(i, craftingGrid[i].clone());
        }

        LinkedHashMap<Integer, ItemStack> hashMapCraftingGridSortedMap = hashMapCraftingGrid.entrySet().stream()
                .sorted((e1, e2) -> Integer.compare(e2.getValue().getAmount(), e1.getValue().getAmount()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new));

        // Every occupied slot must be claimed by exactly one input, so the count of needed items
        // must equal the count of non-null slots.
        if(hashMapNeededItemsSortedMap.size() != hashMapCraftingGridSortedMap.size()) {
            // If sizes aren't the same no possible way to craft
            return new RecipeResult(originalGrid, false);
        }

        Set<Integer> usedSlots = new HashSet<>();


        for(Map.Entry<Integer, ItemStack> hash : hashMapNeededItemsSortedMap.sequencedEntrySet()) {
            ItemStack neededItem = hash.getValue();
            int bestPosition = -1;
            // Among similar, unused slots the one holding the most items is chosen, ties going to
            // the later slot. For example, needing 2 with slots 1, 4 and 7 holding 3, 5 and 5, the
            // scan picks 1, then 4, then 7.
            for(int i = 0; i < craftingGrid.length; i++) {
                if(usedSlots.contains(i)) continue;
                ItemStack gridItem = hashMapCraftingGridSortedMap.get(i);
                if(gridItem == null || gridItem.getType() == Material.AIR) continue;
                if(recipe.getCheckers().isSimilar(gridItem, neededItem)) {
                    int neededAmount = neededItem.getAmount();
                    int availableAmount = gridItem.getAmount();
                    // Checking if we have an item in the map and if it has enough amount to craft
                    if(bestPosition == -1 && availableAmount >= neededAmount) bestPosition = i;
                    // Once a slot is found, prefer a later one with at least as many items
                    else if(bestPosition != -1 && hashMapCraftingGridSortedMap.get(i).getAmount() >= hashMapCraftingGridSortedMap.get(bestPosition).getAmount()) bestPosition = i;
                }
            }

            if (bestPosition == -1) {
                // If the item could not be placed in the crafting grid, return
                return new RecipeResult(originalGrid, false);
            }

            // Marking the slot used keeps it from serving a second input.
            usedSlots.add(bestPosition);
            ItemStack gridItem = hashMapCraftingGridSortedMap.get(bestPosition);
            int neededAmount = neededItem.getAmount();
            int availableAmount = gridItem.getAmount();

            // The chosen slot always holds at least the needed amount, so the full needed amount
            // is consumed.
            int amountToConsume = Math.min(neededAmount, availableAmount);

            // Reduce the stack, or remove the slot when it is used up
            if(amountToConsume < gridItem.getAmount()) {
                ItemStack update = hashMapCraftingGridSortedMap.get(bestPosition);
                update.setAmount(availableAmount - amountToConsume);
                hashMapCraftingGridSortedMap.put(bestPosition, update);
            }
            else hashMapCraftingGridSortedMap.remove(bestPosition);
        }


        // Lookups below are by slot key, so a slot removed after being used up, or empty from the
        // start, becomes null in the returned grid.
        LinkedHashMap<Integer, ItemStack> reversedMap = hashMapCraftingGridSortedMap.entrySet().stream()
                .sorted(Collections.reverseOrder(Map.Entry.comparingByKey()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new));

        for(int i = 0; i < craftingGrid.length; i++) {
            updatedGrid[i] = reversedMap.get(i);
        }

        return new RecipeResult(updatedGrid, true);
    }
}

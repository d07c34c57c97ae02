/*
 * Keeps the loaded recipes and answers lookups by type: crafting grids, anvil pairs and furnace
 * sources, each giving the first loaded recipe that matches or null. It also builds the namespaced
 * key shared with the recipe book and registers a server furnace recipe for each furnace recipe
 * that has an input, so the server smelts that material at all.
 */
package vayk.executablecrafting.customRecipes;

import com.ssomar.score.sobject.SObjectManager;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;

import vayk.executablecrafting.ExecutableCrafting;
import vayk.executablecrafting.customRecipes.types.RecipeAnvil;
import vayk.executablecrafting.customRecipes.types.RecipeCrafting;
import vayk.executablecrafting.customRecipes.types.RecipeFurnace;

public class RecipeManager extends SObjectManager<Recipe> {

    private static RecipeManager instance;

    public static RecipeManager getInstance() {
        if (instance == null) instance = new RecipeManager();
        return instance;
    }

    private <T extends Recipe> List<T> getRecipesOf(Class<T> type) {
        // Filters by runtime class, so each list keeps load order and holds only recipes of the
        // asked type.
        return getLoadedObjects().stream().filter(type::isInstance).map(type::cast).toList();
    }

    public List<RecipeCrafting> getCraftingRecipes() {
        return getRecipesOf(RecipeCrafting.class);
    }

    public RecipeCrafting getCraftingRecipe(ItemStack[] craftingGrid, boolean is2x2Grid) {
        // isValidGrid returns the craft count, so non-zero means the items and their amounts
        // match; the first match in load order wins.
        return getCraftingRecipes().stream().filter(recipe -> recipe.isValidGrid(craftingGrid, is2x2Grid, true) != 0).findFirst().orElse(null);
    }

    public boolean hasCraftingRecipeIgnoringAmounts(ItemStack[] craftingGrid, boolean is2x2Grid) {
        // Passing false to isValidGrid skips stack sizes, so a grid with the right items in stacks
        // too small still counts.
        return getCraftingRecipes().stream().anyMatch(recipe -> recipe.isValidGrid(craftingGrid, is2x2Grid, false) != 0);
    }

    /**
     * An empty input accepts any item.
     */
    private boolean accepts(Recipe recipe, RecipeInput input, ItemStack item) {
        // && binds tighter than ||, so a set input needs both a similar item and at least its
        // stack size: an input of 3 rejects a stack of 2.
        return input.getItem() == null || recipe.verifyItemsSimilarity(input, item) && item.getAmount() >= input.getItem().getAmount();
    }

    public RecipeAnvil getAnvilRecipe(ItemStack item1, ItemStack item2) {
        // Both anvil slots must hold an item; an empty recipe input then accepts whatever is
        // there.
        if (item1 == null || item2 == null) return null;
        return getRecipesOf(RecipeAnvil.class).stream()
                .filter(recipe -> accepts(recipe, recipe.getInputs().get(0), item1) && accepts(recipe, recipe.getInputs().get(1), item2))
                .findFirst().orElse(null);
    }

    public RecipeFurnace getFurnaceRecipe(ItemStack source) {
        // Furnace recipes without an input never match, and the source's amount is not checked.
        return getRecipesOf(RecipeFurnace.class).stream()
                .filter(recipe -> recipe.getInput().getItemsStack() != null && recipe.verifyItemsSimilarity(recipe.getInputs().get(0), source))
                .findFirst().orElse(null);
    }

    public static NamespacedKey getKey(Recipe recipe) {
        // Lower-casing keeps the id valid for NamespacedKey, which accepts only lower-case keys.
        return new NamespacedKey(ExecutableCrafting.plugin, recipe.getId().toLowerCase());
    }

    public void registerRecipes() {
        for (RecipeFurnace recipe : getRecipesOf(RecipeFurnace.class)) {
            if (recipe.getInput().getItemsStack() == null) continue;
            // Registers only the input's material, with 0 experience and 200 ticks of cooking;
            // FurnaceListener then puts in the recipe's result and checks its conditions.
            Bukkit.addRecipe(new FurnaceRecipe(getKey(recipe), recipe.resultItem(), recipe.getInput().getItemsStack().getType(), 0, 200));
        }
    }
}

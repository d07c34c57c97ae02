/*
 * Mirrors the loaded crafting recipes into the server's recipe book. Each one is registered as a
 * shaped or shapeless server recipe under its RecipeManager key, using only item materials, and
 * the keys are kept so the next load can remove them and players can be given them. getRecipe maps
 * a clicked key back to its recipe.
 */
package vayk.executablecrafting.recipeBooks.needtorework;

import com.ssomar.score.utils.emums.ShapeType;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

import vayk.executablecrafting.customRecipes.RecipeInput;
import vayk.executablecrafting.customRecipes.RecipeManager;
import vayk.executablecrafting.customRecipes.types.RecipeCrafting;

public class RecipeBookManagement {

    private static final RecipeBookManagement instance = new RecipeBookManagement();
    /**
     * Keys from the last loadRecipeBook call; joins read this list and each load empties and
     * refills it.
     */
    @Getter
    private final List<NamespacedKey> keys = new ArrayList<>();

    public static RecipeBookManagement getInstance() {
        return instance;
    }

    /**
     * Removes the keys registered before, so a reload leaves no stale entry.
     */
    public void loadRecipeBook() {
        // Removing the old keys first stops the next addRecipe calls from clashing with recipes of
        // the same key.
        keys.forEach(Bukkit::removeRecipe);
        keys.clear();
        for (RecipeCrafting recipe : RecipeManager.getInstance().getCraftingRecipes()) {
            NamespacedKey key = RecipeManager.getKey(recipe);
            List<RecipeInput> inputs = recipe.getInputs();
            // Shapeless recipes add one ingredient per filled input, so a material used twice is
            // needed twice.
            if (recipe.getTypeOfCraftingTableRecipe().getValue().get() == ShapeType.SHAPELESS) {
                ShapelessRecipe shapeless = new ShapelessRecipe(key, recipe.resultItem());
                for (RecipeInput input : inputs) {
                    if (input.getItem() != null) shapeless.addIngredient(input.getItem().getType());
                }
                Bukkit.addRecipe(shapeless);
            } else {
                StringBuilder shape = new StringBuilder();
                // Each filled input i gets its own letter, a for input1 through i for input9, and
                // empty ones a space: inputs 1, 5 and 9 give "a   e   i".
                for (int i = 0; i < 9; i++) shape.append(inputs.get(i).getItem() == null ? ' ' : (char) ('a' + i));
                // Splits the nine characters into three rows of three.
                ShapedRecipe shaped = new ShapedRecipe(key, recipe.resultItem()).shape(shape.substring(0, 3), shape.substring(3, 6), shape.substring(6));
                for (int i = 0; i < 9; i++) {
                    ItemStack item = inputs.get(i).getItem();
                    // Letters of empty inputs never appear in the shape, so only filled inputs get
                    // ingredients.
                    if (item != null) shaped.setIngredient((char) ('a' + i), item.getType());
                }
                Bukkit.addRecipe(shaped);
            }
            keys.add(key);
        }
        // Players online now get the new keys at once; later joiners get them from
        // OnPlayerJoinListener.
        Bukkit.getOnlinePlayers().forEach(this::discoverRecipes);
    }

    public void discoverRecipes(Player player) {
        player.discoverRecipes(keys);
    }

    public RecipeCrafting getRecipe(NamespacedKey key) {
        // Rebuilds each recipe's key to compare, so a key of another plug-in or of a recipe no
        // longer loaded gives null.
        return RecipeManager.getInstance().getCraftingRecipes().stream().filter(recipe -> RecipeManager.getKey(recipe).equals(key)).findFirst().orElse(null);
    }
}

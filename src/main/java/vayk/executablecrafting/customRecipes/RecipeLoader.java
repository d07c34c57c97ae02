/*
 * Turns each recipe file from the recipes folder into a Recipe held by RecipeManager. Every file
 * is first read as a crafting recipe to learn its type; other types are converted and read again,
 * and load errors are printed to the console while the recipe is still returned.
 */
package vayk.executablecrafting.customRecipes;

import com.ssomar.score.sobject.SObjectLoader;
import com.ssomar.score.utils.emums.RecipeType;
import com.ssomar.score.utils.logging.Utils;

import java.util.List;
import java.util.Optional;

import org.bukkit.configuration.file.YamlConfiguration;

import vayk.executablecrafting.ExecutableCrafting;
import vayk.executablecrafting.customRecipes.types.RecipeCrafting;

public class RecipeLoader extends SObjectLoader<Recipe> {

    private static RecipeLoader instance;

    private RecipeLoader() {
        super(ExecutableCrafting.plugin, "recipes", RecipeManager.getInstance());
    }

    public static RecipeLoader getInstance() {
        if (instance == null) instance = new RecipeLoader();
        return instance;
    }

    /**
     * An anvil or furnace type is converted and read again, for the features of its own type.
     */
    @Override
    public Optional<Recipe> getObject(String id, String path, YamlConfiguration config, boolean isPremiumLoading) {
        // Reading as RecipeCrafting first fills the type feature, whose value chooses the final
        // class.
        Recipe recipe = new RecipeCrafting(id, path);
        List<String> errors = recipe.load(ExecutableCrafting.plugin, config, isPremiumLoading);
        RecipeType type = recipe.getType().getValue().get();
        if (type != RecipeType.CRAFTING) {
            recipe = recipe.convertTo(type);
            // Only the second pass's errors are kept, since the first pass was checked against the
            // crafting feature set.
            errors = recipe.load(ExecutableCrafting.plugin, config, isPremiumLoading);
        }
        for (String error : errors) {
            Utils.sendConsoleMsg(ExecutableCrafting.plugin.getNameDesign() + " &cError in the recipe " + id + ": " + error);
        }
        // Errors never drop a recipe; it is returned with whatever values did load.
        return Optional.of(recipe);
    }
}

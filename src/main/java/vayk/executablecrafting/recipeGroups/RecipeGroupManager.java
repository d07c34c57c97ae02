/*
 * Holds the loaded recipe groups as a lazily created singleton and looks up which groups name a
 * recipe.
 */
package vayk.executablecrafting.recipeGroups;

import com.ssomar.score.sobject.SObjectManager;

import java.util.List;

public class RecipeGroupManager extends SObjectManager<RecipeGroup> {

    private static RecipeGroupManager instance;

    public static RecipeGroupManager getInstance() {
        if (instance == null) instance = new RecipeGroupManager();
        return instance;
    }

    public List<RecipeGroup> getRecipeGroupsAssociatedToRecipe(String recipeId) {
        // Ids match exactly; no match gives an empty list, and Stream.toList makes it
        // unmodifiable.
        return getLoadedObjects().stream().filter(group -> group.getRecipes().getValue().get().contains(recipeId)).toList();
    }
}

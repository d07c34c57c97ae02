/*
 * Opens a freshly built RecipeEditor for the given recipe on the player's screen, through one
 * shared, eagerly created instance.
 */
package vayk.executablecrafting.customRecipes;

import org.bukkit.entity.Player;

public class RecipeEditorManager {

    private static final RecipeEditorManager instance = new RecipeEditorManager();

    public static RecipeEditorManager getInstance() {
        return instance;
    }

    public void startEditing(Player player, Recipe recipe) {
        new RecipeEditor(recipe).openGUISync(player);
    }
}

/*
 * Shows the icons of up to 54 loaded recipes, from a snapshot taken when the editor is built;
 * clicking a slot opens that recipe's own editor.
 */
package vayk.executablecrafting.customRecipes;

import com.ssomar.score.menu.GUI;

import java.util.List;

import org.bukkit.entity.Player;

public class RecipesEditor extends GUI {

    private final List<Recipe> recipes = List.copyOf(RecipeManager.getInstance().getLoadedObjects());

    public RecipesEditor() {
        super(54);
        for (int i = 0; i < recipes.size() && i < 54; i++) {
            getInventory().setItem(i, recipes.get(i).getIconItem().clone());
        }
    }

    @Override
    public void clicked(Player player, int slot) {
        // Slots past the last recipe do nothing.
        if (slot < recipes.size()) recipes.get(slot).openEditor(player);
    }
}

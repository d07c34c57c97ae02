package vayk.executablecrafting.customRecipes;

import com.ssomar.score.features.FeatureInterface;
import com.ssomar.score.features.types.ItemStackFeature;
import com.ssomar.score.menu.GUI;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Editor of one recipe: each feature at its slot of getFeaturesMappingEditor, a back button and a
 * save button. A click on an item feature's slot sets that feature to a copy of the item on the
 * cursor, or empties it when the cursor is empty.
 */
public class RecipeEditor extends GUI {

    private static final int BACK_SLOT = 45;
    private static final int SAVE_SLOT = 53;
    private final Recipe recipe;

    public RecipeEditor(Recipe recipe) {
        super(54);
        this.recipe = recipe;
        recipe.getFeaturesMappingEditor().forEach((feature, slot) -> feature.initItemParentEditor(this, slot));
        getInventory().setItem(BACK_SLOT, new ItemStack(Material.ARROW));
        getInventory().setItem(SAVE_SLOT, new ItemStack(Material.WRITABLE_BOOK));
    }

    @Override
    public void clicked(Player player, int slot) {
        if (slot == BACK_SLOT) {
            recipe.openBackEditor(player);
        } else if (slot == SAVE_SLOT) {
            // Written through Recipe.save into the recipe's own file, which the loader reads back.
            File file = new File(recipe.getPath());
            YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
            recipe.save(config);
            try {
                config.save(file);
                player.sendMessage("Recipe " + recipe.getId() + " saved.");
            } catch (IOException e) {
                player.sendMessage("Recipe " + recipe.getId() + " could not be saved: " + e.getMessage());
            }
        } else {
            for (Map.Entry<FeatureInterface, Integer> entry : recipe.getFeaturesMappingEditor().entrySet()) {
                if (entry.getValue() == slot && entry.getKey() instanceof ItemStackFeature feature) {
                    ItemStack cursor = player.getItemOnCursor();
                    feature.setValue(cursor.getType().isAir() ? Optional.empty() : Optional.of(cursor.clone()));
                    feature.initItemParentEditor(this, slot);
                }
            }
        }
    }
}

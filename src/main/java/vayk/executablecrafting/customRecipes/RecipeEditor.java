/*
 * Builds a 54-slot chest editor for one recipe, where each feature in the recipe's editor mapping
 * draws its item into its own slot, with an arrow at 45 and a writable book at 53. Clicks come
 * back to clicked: the arrow returns to the previous editor, the book writes the recipe to its
 * path, and a click on an item feature's slot updates that feature and redraws it.
 */
package vayk.executablecrafting.customRecipes;

import com.ssomar.score.features.FeatureInterface;
import com.ssomar.score.features.types.ItemStackFeature;
import com.ssomar.score.menu.GUI;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A click on an item feature's slot sets it to a copy of the cursor, or empties it.
 */
public class RecipeEditor extends GUI {

    private static final int BACK_SLOT = 45;
    private static final int SAVE_SLOT = 53;
    private final Recipe recipe;

    public RecipeEditor(Recipe recipe) {
        super(54);
        this.recipe = recipe;
        // Features are drawn first; the two control items are set afterwards and so always own
        // slots 45 and 53.
        recipe.getFeaturesMappingEditor().forEach((feature, slot) -> feature.initItemParentEditor(this, slot));
        getInventory().setItem(BACK_SLOT, new ItemStack(Material.ARROW));
        getInventory().setItem(SAVE_SLOT, new ItemStack(Material.WRITABLE_BOOK));
    }

    @Override
    public void clicked(Player player, int slot) {
        if (slot == BACK_SLOT) {
            recipe.openBackEditor(player);
        } else if (slot == SAVE_SLOT) {
            File file = new File(recipe.getPath());
            // A new empty configuration means the file ends up holding only what recipe.save
            // writes into it.
            YamlConfiguration config = new YamlConfiguration();
            recipe.save(config);
            try {
                config.save(file);
            } catch (IOException e) {
                // A failed write leaves the click handler as an unchecked exception.
                throw new UncheckedIOException(e);
            }
        } else {
            for (Map.Entry<FeatureInterface, Integer> entry : recipe.getFeaturesMappingEditor().entrySet()) {
                // The Integer slot from the map is unboxed for ==, so slots compare by value.
                if (entry.getValue() == slot && entry.getKey() instanceof ItemStackFeature feature) {
                    ItemStack cursor = player.getItemOnCursor();
                    feature.setValue(cursor.getType().isAir() ? Optional.empty() : Optional.of(cursor.clone()));
                    // Redraws the slot so the chest shows the new value right away.
                    feature.initItemParentEditor(this, slot);
                }
            }
        }
    }
}

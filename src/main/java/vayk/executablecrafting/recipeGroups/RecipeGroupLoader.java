/*
 * Builds recipe groups from the YAML files of the recipeGroups folder for SCore's generic loader,
 * with the group manager singleton passed to it. Each group reads its own settings from the file,
 * every error it returns is printed to the console, and the group is returned anyway.
 */
package vayk.executablecrafting.recipeGroups;

import com.ssomar.score.sobject.SObjectLoader;
import com.ssomar.score.utils.logging.Utils;

import java.util.Optional;

import org.bukkit.configuration.file.YamlConfiguration;

import vayk.executablecrafting.ExecutableCrafting;

public class RecipeGroupLoader extends SObjectLoader<RecipeGroup> {

    private static RecipeGroupLoader instance;

    private RecipeGroupLoader() {
        super(ExecutableCrafting.plugin, "recipeGroups", RecipeGroupManager.getInstance());
    }

    public static RecipeGroupLoader getInstance() {
        if (instance == null) instance = new RecipeGroupLoader();
        return instance;
    }

    @Override
    public Optional<RecipeGroup> getObject(String id, String path, YamlConfiguration config, boolean isPremiumLoading) {
        RecipeGroup group = new RecipeGroup(id, path);
        for (String error : group.load(ExecutableCrafting.plugin, config, isPremiumLoading)) {
            Utils.sendConsoleMsg(ExecutableCrafting.plugin.getNameDesign() + " &cError in the recipe group " + id + ": " + error);
        }
        // Errors never drop a group, so a file with a bad value still yields a group with whatever
        // did load.
        return Optional.of(group);
    }
}

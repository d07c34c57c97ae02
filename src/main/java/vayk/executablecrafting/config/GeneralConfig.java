/*
 * Reads settings from config.yml through a lazily created singleton: an event priority and the
 * default item-checker values that RecipeGroup passes to its ItemCheckers.
 */
package vayk.executablecrafting.config;

import com.ssomar.score.config.Config;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.EventPriority;

import vayk.executablecrafting.ExecutableCrafting;

/**
 * config.yml, read on each call, so reload is enough for a change to apply.
 */
public class GeneralConfig extends Config {

    private static GeneralConfig instance;

    private GeneralConfig() {
        super(ExecutableCrafting.plugin, "config.yml");
    }

    public static GeneralConfig getInstance() {
        if (instance == null) instance = new GeneralConfig();
        return instance;
    }

    public EventPriority getConfigEventPriority() {
        // A missing key gives NORMAL; the value is upper-cased first, so "high" becomes HIGH,
        // while a name that is not a priority makes valueOf throw IllegalArgumentException.
        return EventPriority.valueOf(getConfig().getString("eventPriority", "NORMAL").toUpperCase());
    }

    public Map<String, Object> getItemCheckersDefaultValues() {
        ConfigurationSection section = getConfig().getConfigurationSection("itemCheckers");
        // A missing itemCheckers section yields an empty map; getValues(false) returns only the
        // section's direct keys.
        return section == null ? new HashMap<>() : section.getValues(false);
    }
}

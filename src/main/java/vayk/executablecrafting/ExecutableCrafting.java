/*
 * Plugin entry point that registers itself as an SCore plugin, reports usage metrics, and on
 * enable loads messages, config, recipe groups, recipes and recipe books. It then wires the ec
 * command, the event listeners and the public API. The static plugin field is set first in
 * onEnable, and Recipe reads it, so it is null until enabling starts. onReload re-runs the loaders
 * without registering listeners or commands again. onDisable removes the API registration made at
 * the end of onEnable.
 */
package vayk.executablecrafting;

import com.ssomar.score.SCore;
import com.ssomar.score.config.Config;
import com.ssomar.score.configs.messages.MessageInterface;
import com.ssomar.score.configs.messages.MessageMain;
import com.ssomar.score.sobject.SObject;
import com.ssomar.score.splugin.SPlugin;
import com.ssomar.score.utils.logging.Utils;

import java.util.ArrayList;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import vayk.executablecrafting.api.ExecutableCraftingAPI;
import vayk.executablecrafting.api.ExecutableCraftingAPIProvider;
import vayk.executablecrafting.api.impl.ExecutableCraftingAPIImpl;
import org.bstats.bukkit.Metrics;
import org.bstats.charts.CustomChart;
import org.bstats.charts.SimplePie;
import vayk.executablecrafting.commands.CommandClass;
import vayk.executablecrafting.config.GeneralConfig;
import vayk.executablecrafting.config.messages.Message;
import vayk.executablecrafting.customRecipes.Recipe;
import vayk.executablecrafting.customRecipes.RecipeLoader;
import vayk.executablecrafting.customRecipes.RecipeManager;
import vayk.executablecrafting.events.AnvilListener;
import vayk.executablecrafting.events.CraftingTableListener;
import vayk.executablecrafting.events.DialogsListener;
import vayk.executablecrafting.events.EditorInteractionsListener;
import vayk.executablecrafting.events.FurnaceListener;
import vayk.executablecrafting.events.OnPlayerJoinListener;
import vayk.executablecrafting.recipeBooks.needtorework.RecipeBookManagement;
import vayk.executablecrafting.recipeBooks.needtorework.RecipeBooksEvents;
import vayk.executablecrafting.recipeGroups.RecipeGroup;
import vayk.executablecrafting.recipeGroups.RecipeGroupLoader;

public class ExecutableCrafting extends JavaPlugin implements SPlugin {

    /**
     * Assigned at the start of onEnable; Recipe constructors and Recipe.save read it, so it must
     * be set before any recipe is built.
     */
    public static ExecutableCrafting plugin;
    /**
     * Starts false; onEnable registers the dialogs listener only when this is true and the server
     * is 1.21.7 or later on Paper or a fork.
     */
    public static boolean enableDialogsModule = false;

    public static ArrayList<Player> debugPlayers = new ArrayList<>();

    /**
     * Returned by isLotOfWork. As true it makes the metrics pie report "false", selects the plain
     * console banner, and makes saved recipes write config_update as false.
     */
    private static final boolean placeOfWork = true;

    @Override
    public String getShortName() {
        return "EC";
    }

    @Override
    public String getNameWithBrackets() {
        return "[ExecutableCrafting]";
    }

    @Override
    public String getNameDesign() {
        return "&6ExecutableCrafting";
    }

    @Override
    public String getNameDesignWithBrackets() {
        return "&6[ExecutableCrafting]";
    }

    @Override
    public String getObjectName() {
        return null;
    }

    @Override
    public String getObjectNameForPermission(SObject objet) {
        // Any SObject that is neither a Recipe nor a RecipeGroup falls back to "recipe".
        if (objet instanceof Recipe) {
            return "recipe";
        }
        if (objet instanceof RecipeGroup) {
            return "recipeGroup";
        }
        return "recipe";
    }

    @Override
    public Plugin getPlugin() {
        return plugin;
    }

    @Override
    public boolean isLotOfWork() {

        return placeOfWork;
    }

    @Override
    public int getMaxSObjectsLimit() {
        return 300;
    }

    @Override
    public Config getPluginConfig() {
        return GeneralConfig.getInstance();
    }

    @Override
    public void onEnable() {
        plugin = this;
        int pluginId = 25823;
        Metrics metrics = new Metrics(this, pluginId);

        // The pie's value is the negation of isLotOfWork turned into a string, so with the final
        // constant above it always reports "false".
        CustomChart customChart = new SimplePie("premium", () -> !isLotOfWork()+"");
        metrics.addCustomChart(customChart);

        sendPluginName();

        // Returns right after disabling, so on servers older than 1.19 no messages, recipes,
        // commands, listeners or API are set up.
        if (!SCore.is1v19Plus()) {
            Utils.sendConsoleMsg("&cThis plugin requires at least 1.19 version of Minecraft.");
            Utils.sendConsoleMsg("&cDisabling plugin...");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        // Load the message main with default values
        MessageMain.getInstance().loadMessagesOf(plugin, MessageInterface.getMessagesEnum(Message.values()));

        // Load the config
        GeneralConfig.getInstance();

        // Load the recipes
        RecipeGroupLoader.getInstance().load();
        // Groups are loaded before recipes; the recipe checks look up their linked groups by
        // recipe id through RecipeGroupManager.
        RecipeLoader.getInstance().load();

        // Register the recipes
        RecipeManager.getInstance().registerRecipes();

        // Register the recipe books
        RecipeBookManagement.getInstance().loadRecipeBook();

        // Register the commands
        Objects.requireNonNull(getCommand("ec")).setExecutor(new CommandClass(this));

        // Register the listeners
        PluginManager pm = Bukkit.getPluginManager();
        // Listeners are registered only here; onReload leaves them in place.
        pm.registerEvents(new CraftingTableListener(), this);
        pm.registerEvents(new FurnaceListener(), this);
        if(enableDialogsModule && SCore.is1v21v7Plus() && SCore.isPaperOrFork()) {
            pm.registerEvents(new DialogsListener(), this);
        }
        pm.registerEvents(new EditorInteractionsListener(), this);
        pm.registerEvents(new OnPlayerJoinListener(), this);
        pm.registerEvents(new AnvilListener(), this);
        pm.registerEvents(new RecipeBooksEvents(), this);

        // Register the API
        ExecutableCraftingAPIProvider.register(ExecutableCraftingAPIImpl.getInstance());

        // Printed a second time after setup so the loading output sits between two banners.
        sendPluginName();

    }

    public void sendPluginName() {
        // With isLotOfWork true, as it is here, the plain banner is printed.
        if(plugin.isLotOfWork()) {
            Utils.sendConsoleMsg("&7================ " + this.getNameDesign() + " &7================");
        } else {
            Utils.sendConsoleMsg("&7========&e*&7======== " + this.getNameDesign() + " &7========&e*&7========");
        }
    }

    @Override
    public void onReload(boolean fakeBooleanToDistinguishFromTheDefaultMethod) {
        sendPluginName();
        // Writes the bundled config.yml only when none exists on disk, before the config is
        // reloaded from it.
        saveDefaultConfig();

        GeneralConfig.getInstance().reload();

        MessageMain.getInstance().loadMessagesOf(plugin, MessageInterface.getMessagesEnum(Message.values()));
        RecipeGroupLoader.getInstance().reload();
        RecipeLoader.getInstance().reload();

        RecipeBookManagement.getInstance().loadRecipeBook();
        sendPluginName();
    }

    @Override
    public void onDisable() {
        // Undoes the registration done at the end of onEnable.
        ExecutableCraftingAPIProvider.unregister();
    }

    /**
     * Static shortcut to ExecutableCraftingAPI.get for callers that only hold the plugin class.
     */
    public static ExecutableCraftingAPI getAPI() {
        return ExecutableCraftingAPI.get();
    }
}

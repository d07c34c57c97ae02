package vayk.executablecrafting;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import com.ssomar.score.utils.emums.AnvilMergeType;
import com.ssomar.score.utils.emums.ShapeType;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.Test;

import vayk.executablecrafting.customRecipes.Recipe;
import vayk.executablecrafting.customRecipes.RecipeManager;
import vayk.executablecrafting.customRecipes.types.*;
import vayk.executablecrafting.events.*;
import vayk.executablecrafting.recipeBooks.needtorework.RecipeBooksEvents;

/** Start and version gate, loading and reload, anvil and furnace recipes. */
class PluginJobsTest extends PluginTest {

    @Test
    void enableRegistersCommandListenersAndApiAndDisableRemovesThem() {
        PluginManager pluginManager = server.getPluginManager();
        pluginManager.disablePlugin(main);
        assertNull(ExecutableCrafting.getAPI());
        assertTrue(pluginManager.getRegisteredListeners().isEmpty());

        restart();
        assertNotNull(pluginManager.getCommand("ec").getExecutor());
        assertEquals(Set.of(CraftingTableListener.class, FurnaceListener.class, EditorInteractionsListener.class, OnPlayerJoinListener.class, AnvilListener.class, RecipeBooksEvents.class),
                pluginManager.getRegisteredListeners().stream().map(listener -> listener.listener().getClass()).collect(Collectors.toSet()));
        assertNotNull(ExecutableCrafting.getAPI());
        assertTrue(Files.exists(main.getDataFolder().toPath().resolve("config.yml")));
    }

    @Test
    void anOldServerDisablesThePlugin() throws Throwable {
        Server old = new Server("1.18.2");
        Bukkit.setServer(old);
        try {
            String printed = console(() -> old.getPluginManager().enablePlugin(old.getPluginManager().loadPlugin(Files.createTempDirectory("old").toFile())));
            assertTrue(printed.contains("requires at least 1.19") && printed.contains("Disabling plugin"));
            assertFalse(ExecutableCrafting.plugin.isEnabled());
            assertTrue(old.getPluginManager().getRegisteredListeners().isEmpty());
        } finally {
            Bukkit.setServer(server);
            ExecutableCrafting.plugin = main;
        }
    }

    @Test
    void eachTypeLoadsWithItsOwnFeatures() throws Exception {
        write("recipes", "a", "input1: {material: DIAMOND}\ntypeOfCraftingTableRecipe: SHAPELESS");
        write("recipes", "b", "recipeType: ANVIL\ninput2: {material: STICK, amount: 2}\nmergeType: INPUT1_AS_RESULT");
        write("recipes", "c", "recipeType: FURNACE\ninput: {material: RAW_IRON}\nresult: {material: IRON_INGOT}");
        reload();
        List<Recipe> recipes = RecipeManager.getInstance().getLoadedObjects();
        RecipeCrafting crafting = (RecipeCrafting) recipes.get(0);
        assertEquals(ShapeType.SHAPELESS, crafting.getTypeOfCraftingTableRecipe().getValue().get());
        assertEquals(DIAMOND, crafting.getInput1().getItemsStack().getType());
        RecipeAnvil anvil = (RecipeAnvil) recipes.get(1);
        assertEquals(AnvilMergeType.INPUT1_AS_RESULT, anvil.getMergeType().getValue().get());
        assertEquals(2, anvil.getInput2().getItemsStack().getAmount());
        RecipeFurnace furnace = (RecipeFurnace) recipes.get(2);
        assertEquals(RAW_IRON, furnace.getInput().getItemsStack().getType());
        assertEquals(IRON_INGOT, furnace.resultItem().getType());
    }

    @Test
    void aWrongValueIsReportedAndTheOtherRecipesLoad() throws Throwable {
        write("recipes", "bad", "recipeType: CAKE");
        write("recipes", "good", "result: {material: DIAMOND}");
        String printed = console(PluginTest::reload);
        assertTrue(printed.contains("bad: Invalid value for recipeType: CAKE") && printed.contains("reloaded"), printed);
        assertEquals(DIAMOND, RecipeManager.getInstance().getLoadedObjects().get(1).resultItem().getType());
    }

    private AnvilInventory anvil(String mergeTypeOrConditions) throws Exception {
        write("recipes", "merge", "recipeType: ANVIL\ninput1: {material: DIAMOND_SWORD}\ninput2: {material: DIAMOND, amount: 2}\n"
                + "result: {material: EMERALD}\nitemCommands: ['say %player% merged']\n" + mergeTypeOrConditions);
        reload();
        AnvilInventory anvil = new AnvilInventory(player, new Location(world, 9, 64, 9));
        player.openInventory(anvil);
        anvil.setItem(0, item(DIAMOND_SWORD, 1));
        anvil.setItem(1, item(DIAMOND, 3));
        return anvil;
    }

    @Test
    void eachMergeTypePutsItsResultInSlot2AndRunsTheItemCommands() throws Exception {
        for (var merge : Map.of("CUSTOM_RESULT", EMERALD, "INPUT1_AS_RESULT", DIAMOND_SWORD, "INPUT2_AS_RESULT", DIAMOND).entrySet()) {
            AnvilInventory anvil = anvil("mergeType: " + merge.getKey());
            call(new PrepareAnvilEvent(anvil));
            assertEquals(merge.getValue(), anvil.getItem(2).getType());
            assertEquals(1, anvil.getItem(2).getAmount());
            assertEquals(List.of("say Steve merged"), server.getDispatchedCommands());
        }
    }

    @Test
    void takingTheAnvilResultMovesItToTheCursorAndConsumesTheInputs() throws Exception {
        AnvilInventory anvil = anvil("");
        call(new PrepareAnvilEvent(anvil));
        click(2, false);
        assertEquals(EMERALD, player.getItemOnCursor().getType());
        assertNull(anvil.getItem(0));
        assertEquals(1, anvil.getItem(1).getAmount());
        assertNull(anvil.getItem(2));
    }

    @Test
    void theConfiguredPriorityAndTheConditionsDecideWhetherTheAnvilActs() throws Exception {
        write("", "config", "eventPriority: HIGH");
        AnvilInventory anvil = anvil("");
        new AnvilListener().PrepareAnvilEventNormal(new PrepareAnvilEvent(anvil));
        assertNull(anvil.getItem(2));
        new AnvilListener().PrepareAnvilEventHigh(new PrepareAnvilEvent(anvil));
        assertEquals(EMERALD, anvil.getItem(2).getType());

        anvil = anvil("blockConditions: {ifIsPowered: true}");
        call(new PrepareAnvilEvent(anvil));
        assertNull(anvil.getItem(2));
    }

    @Test
    void aFurnaceSmeltsTheInputIntoTheResultWhenItsBlockAllows() throws Exception {
        write("recipes", "iron", "recipeType: FURNACE\ninput: {material: RAW_IRON}\nresult: {material: IRON_INGOT, amount: 2}\nblockConditions: {ifIsPowered: false}");
        restart();
        assertEquals(RAW_IRON, ((FurnaceRecipe) server.getRecipes().get(new NamespacedKey(main, "iron"))).getInput());
        Block furnace = world.getBlockAt(new Location(world, 1, 64, 1));
        assertEquals(2, call(new FurnaceSmeltEvent(furnace, item(RAW_IRON, 1), item(IRON_INGOT, 1))).getResult().getAmount());
        assertEquals(STONE, call(new FurnaceSmeltEvent(furnace, item(COBBLESTONE, 1), item(STONE, 1))).getResult().getType());
        furnace.setBlockPowered(true);
        assertTrue(call(new FurnaceSmeltEvent(furnace, item(RAW_IRON, 1), item(IRON_INGOT, 1))).isCancelled());
    }
}

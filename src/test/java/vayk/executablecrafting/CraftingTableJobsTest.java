package vayk.executablecrafting;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import com.destroystokyo.paper.event.player.PlayerRecipeBookClickEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import vayk.executablecrafting.customRecipes.RecipesEditor;
import vayk.executablecrafting.recipeBooks.needtorework.RecipeBookManagement;

/** Crafting-table recipes, recipe groups, the recipe book and the editor. */
class CraftingTableJobsTest extends PluginTest {

    private static final String SWORD = "input1: {material: DIAMOND}\ninput4: {material: DIAMOND}\ninput7: {material: STICK}\nresult: {material: DIAMOND_SWORD}\n";

    @BeforeEach
    void recipes() throws Exception {
        write("recipes", "sword", SWORD + "playerCommands: ['say %player% crafted']\n"
                + "playerConditions: {ifSneaking: false}\nblockConditions: {ifIsPowered: false}\nplaceholdersConditions: {part1: '%player%', part2: Steve}");
        write("recipes", "torch", "input1: {material: COAL}\ninput5: {material: STICK}\nresult: {material: ARROW, amount: 4}");
        write("recipes", "mix", "typeOfCraftingTableRecipe: SHAPELESS\ninput1: {material: GOLD_INGOT, amount: 2}\ninput2: {material: IRON_INGOT}\nresult: {material: EMERALD}");
        reload();
    }

    /** Opens a crafting table holding the given stacks in its grid, and prepares its result. */
    private CraftingInventory table(ItemStack... grid) {
        CraftingInventory table = new CraftingInventory(InventoryType.WORKBENCH, player, new Location(world, 5, 64, 5));
        player.openInventory(table);
        table.setMatrix(grid);
        call(new PrepareItemCraftEvent(table));
        return table;
    }

    private ItemStack[] sword(int diamonds, int sticks) {
        return new ItemStack[]{item(DIAMOND, diamonds), null, null, item(DIAMOND, diamonds), null, null, item(STICK, sticks), null, null};
    }

    @Test
    void aShapedRecipeShowsItsResultAndAClickCraftsOnce() {
        CraftingInventory table = table(sword(2, 3));
        assertEquals(2, table.getResult().getAmount());

        assertTrue(click(0, false).isCancelled());
        assertEquals(DIAMOND_SWORD, player.getItemOnCursor().getType());
        assertEquals(1, player.getItemOnCursor().getAmount());
        assertEquals(1, table.getMatrix()[0].getAmount());
        assertEquals(2, table.getMatrix()[6].getAmount());
        assertEquals(List.of("say Steve crafted"), server.getDispatchedCommands());
        assertEquals(1, table.getResult().getAmount());
    }

    @Test
    void aShiftClickCraftsAsManyAsTheGridAllows() {
        CraftingInventory table = table(sword(2, 3));
        click(0, true);
        assertEquals(2, player.getInventory().getItem(0).getAmount());
        assertNull(table.getMatrix()[0]);
        assertEquals(1, table.getMatrix()[6].getAmount());
        assertNull(table.getResult());
    }

    @Test
    void a2x2RecipeMatchesInACornerOfTheTableAndInTheInventoryGrid() {
        CraftingInventory table = table(null, null, null, null, item(COAL, 1), null, null, null, item(STICK, 1));
        assertEquals(ARROW, table.getResult().getType());
        click(0, false);
        assertEquals(4, player.getItemOnCursor().getAmount());
        assertNull(table.getMatrix()[4]);

        player.closeInventory();
        CraftingInventory own = (CraftingInventory) player.getOpenInventory().getTopInventory();
        own.setMatrix(new ItemStack[]{item(COAL, 1), null, null, item(STICK, 1)});
        call(new PrepareItemCraftEvent(own));
        assertEquals(ARROW, own.getResult().getType());
    }

    @Test
    void aShapelessRecipeTakesItsInputsFromAnySlot() {
        CraftingInventory table = table(null, null, item(IRON_INGOT, 1), null, null, null, null, item(GOLD_INGOT, 5), null);
        assertEquals(EMERALD, table.getResult().getType());
        click(0, false);
        assertEquals(EMERALD, player.getItemOnCursor().getType());
        assertNull(table.getMatrix()[2]);
        assertEquals(3, table.getMatrix()[7].getAmount());
    }

    @Test
    void aGridShortOfAmountsShowsNothingAndItsClickIsCancelled() {
        CraftingInventory table = table(null, item(GOLD_INGOT, 1), null, null, item(IRON_INGOT, 1), null, null, null, null);
        assertNull(table.getResult());
        table.setResult(item(STONE, 1));
        assertTrue(click(0, false).isCancelled());
        assertNull(table.getResult());
        assertEquals(AIR, player.getItemOnCursor().getType());
    }

    @Test
    void eachFailingConditionBlocksTheResult() {
        assertNotNull(table(sword(1, 1)).getResult());
        player.setSneaking(true);
        assertNull(table(sword(1, 1)).getResult());
        player.setSneaking(false);
        world.getBlockAt(new Location(world, 5, 64, 5)).setBlockPowered(true);
        assertNull(table(sword(1, 1)).getResult());
        world.getBlockAt(new Location(world, 5, 64, 5)).setBlockPowered(false);
        server.getOnlinePlayers().remove(player);
        server.getOnlinePlayers().add(player = new Player("Alex", new Location(world, 0, 64, 0)));
        assertNull(table(sword(1, 1)).getResult());
    }

    @Test
    void aGroupAddsItsConditionsCommandsAndCheckersToItsRecipes() throws Exception {
        write("recipeGroups", "vip", "recipes: [a_sword]\nplayerConditions: {ifSneaking: true}\nplayerCommands: ['say group']\nitemCheckers: {checkAmount: true}");
        write("recipes", "a_sword", SWORD + "playerCommands: ['say recipe']");
        write("recipes", "b_gold", SWORD + "result: {material: GOLD_INGOT}");
        reload();
        assertNull(table(sword(1, 1)).getResult());
        player.setSneaking(true);
        assertEquals(DIAMOND_SWORD, table(sword(1, 1)).getResult().getType());
        click(0, false);
        assertEquals(List.of("say group", "say recipe"), server.getDispatchedCommands());
        assertEquals(GOLD_INGOT, table(sword(2, 2)).getResult().getType());
    }

    @Test
    void theBookHoldsTheCurrentRecipesAndAJoiningPlayerDiscoversThem() {
        NamespacedKey sword = new NamespacedKey(main, "sword"), torch = new NamespacedKey(main, "torch"), mix = new NamespacedKey(main, "mix");
        assertEquals(Set.of(sword, torch, mix), Set.copyOf(RecipeBookManagement.getInstance().getKeys()));
        assertTrue(server.getRecipes().containsKey(mix));
        new File(main.getDataFolder(), "recipes/mix.yml").delete();
        reload();
        assertFalse(server.getRecipes().containsKey(mix));
        Player alex = call(new PlayerJoinEvent(new Player("Alex", new Location(world, 0, 64, 0)))).getPlayer();
        assertEquals(Set.of(sword, torch), alex.getDiscoveredRecipes());
    }

    /** Gives Steve 3 and 2 diamonds and the sticks, then clicks the sword in the book at a table holding coal. */
    private PlayerRecipeBookClickEvent bookClick(boolean makeAll, int sticks) {
        player = new Player("Steve", new Location(world, 0, 64, 0));
        player.getInventory().setItem(0, item(DIAMOND, 3));
        player.getInventory().setItem(5, item(DIAMOND, 2));
        player.getInventory().setItem(7, item(STICK, sticks));
        table(item(COAL, 1));
        return call(new PlayerRecipeBookClickEvent(player, new NamespacedKey(main, "sword"), makeAll));
    }

    @Test
    void aBookClickMovesAsManyCraftsAsTheInventoryAllowsIntoTheGrid() {
        assertTrue(bookClick(false, 5).isCancelled());
        ItemStack[] grid = ((CraftingInventory) player.getOpenInventory().getTopInventory()).getMatrix();
        assertEquals(List.of(1, 1, 1), List.of(grid[0].getAmount(), grid[3].getAmount(), grid[6].getAmount()));
        assertEquals(List.of(3, 4, 1), List.of(count(DIAMOND), count(STICK), count(COAL)));

        bookClick(true, 5);
        grid = ((CraftingInventory) player.getOpenInventory().getTopInventory()).getMatrix();
        assertEquals(List.of(2, 2, 2), List.of(grid[0].getAmount(), grid[3].getAmount(), grid[6].getAmount()));
        assertEquals(List.of(1, 3), List.of(count(DIAMOND), count(STICK)));

        bookClick(true, 0);
        assertEquals(COAL, ((CraftingInventory) player.getOpenInventory().getTopInventory()).getMatrix()[0].getType());
        assertEquals(List.of(5, 0), List.of(count(DIAMOND), count(STICK)));
    }

    @Test
    void theEditorSavesAnInputThatTheCraftingTableThenWants() throws Throwable {
        Bukkit.dispatchCommand(player, "ec editor");
        click(1, false);
        player.setItemOnCursor(item(GOLD_INGOT, 1));
        click(20, false);
        click(53, false);
        click(45, false);
        assertInstanceOf(RecipesEditor.class, player.getOpenInventory().getTopInventory().getHolder());
        assertTrue(Files.readString(new File(main.getDataFolder(), "recipes/sword.yml").toPath()).contains("GOLD_INGOT"));
        reload();
        assertEquals(DIAMOND_SWORD, table(item(GOLD_INGOT, 1), null, null, item(DIAMOND, 1), null, null, item(STICK, 1), null, null).getResult().getType());
        assertTrue(console(() -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ec editor")).contains("Only a player"));
    }
}

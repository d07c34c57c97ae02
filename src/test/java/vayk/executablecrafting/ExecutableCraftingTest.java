/*
 * Drives the plugin end to end on a test server. Recipes and groups are written as YAML into the
 * data folder, loaded by an ec reload or a full restart, and then events are fired through the
 * plugin manager to check what the listeners do to inventories, the cursor and the dispatched
 * commands. The server, plugin, world and table location are statics set once in start, while
 * clean resets files, config and players before each test. Within a test the order matters: write,
 * then reload or restart, then open an inventory and fire its event.
 */
package vayk.executablecrafting;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import com.destroystokyo.paper.event.player.PlayerRecipeBookClickEvent;
import com.ssomar.score.utils.emums.*;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.stream.Collectors;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.function.Executable;
import vayk.executablecrafting.customRecipes.Recipe;
import vayk.executablecrafting.customRecipes.*;
import vayk.executablecrafting.customRecipes.types.*;
import vayk.executablecrafting.events.*;
import vayk.executablecrafting.recipeBooks.needtorework.*;

/** Each job on the stand-in server; a test starts with no recipe, the default config and Steve. */
class ExecutableCraftingTest {

  static Server server;
  static ExecutableCrafting main;
  static World world = new World("world");
  /**
   * Block of the crafting table that the table helper opens at; a second player is also placed
   * here in some tests.
   */
  static Location table = new Location(world, 5, 64, 5);
  /**
   * Shaped sword: diamonds in input1 and input4 and a stick in input7, the left column of a 3x3
   * grid; tests append further keys after it.
   */
  static final String SWORD = "input1: {material: DIAMOND}\ninput4: {material: DIAMOND}\ninput7: {material: STICK}\nresult: {material: DIAMOND_SWORD}\n";
  /**
   * Replaced in clean before each test; some tests add Alex and point this field at him instead.
   */
  Player player;

  @BeforeAll
  static void start() throws Exception {
    // The version set here is what the plugin checks on enable; 1.21.8 is above the 1.19 minimum
    // that the old-server test falls below.
    Bukkit.setServer(server = new Server("1.21.8"));
    // A fresh temporary plugin folder keeps files from earlier runs out of the data folder.
    main = (ExecutableCrafting) server.getPluginManager().loadPlugin(Files.createTempDirectory("plugins").toFile());
    server.getPluginManager().enablePlugin(main);
  }

  @BeforeEach
  void clean() {
    // Only the files directly inside each folder are deleted; listFiles gives null for a folder
    // not yet created, hence the check.
    for (String folder : new String[]{"recipes", "recipeGroups"}) {
      File[] files = new File(main.getDataFolder(), folder).listFiles();
      if (files != null) for (File file : files) file.delete();
    }
    // Overwrites config.yml with the jar's copy, so a priority written by one test does not leak
    // into the next.
    main.saveResource("config.yml", true);
    server.getOnlinePlayers().clear();
    server.getOnlinePlayers().add(player = new Player("Steve", new Location(world, 0, 64, 0)));
  }

  /**
   * With an empty folder the path becomes "/config.yml", which File resolves inside the data
   * folder itself; the priority test writes config.yml that way.
   */
  static void write(String folder, String id, String yaml) throws IOException {
    new File(main.getDataFolder(), folder).mkdirs();
    Files.writeString(new File(main.getDataFolder(), folder + "/" + id + ".yml").toPath(), yaml);
  }

  /**
   * Clears the recorded commands after the reload so a test sees only the commands its own actions
   * dispatch.
   */
  static void reload() {
    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ec reload");
    server.getDispatchedCommands().clear();
  }

  /**
   * Runs disable and enable again before reloading, for tests that need what enable does, such as
   * recipes registered with the server.
   */
  static void restart() {
    server.getPluginManager().disablePlugin(main);
    server.getPluginManager().enablePlugin(main);
    reload();
  }

  /**
   * Returns the same event so a test can read its result or cancelled state after every listener
   * ran.
   */
  static <T extends Event> T call(T event) {
    server.getPluginManager().callEvent(event);
    return event;
  }

  /**
   * Clicks a raw slot of the player's open view; raw slot 0 of a crafting view is the result, and
   * 2 of an anvil is its output.
   */
  InventoryClickEvent click(int rawSlot, boolean shift) { return call(new InventoryClickEvent(player.getOpenInventory(), rawSlot, shift)); }

  static ItemStack item(Material material, int amount) { return new ItemStack(material, amount); }

  /**
   * Sums the amounts of one material over the whole player inventory, skipping empty slots.
   */
  int count(Material material) {
    return Arrays.stream(player.getInventory().getContents()).filter(item -> item != null && item.getType() == material).mapToInt(ItemStack::getAmount).sum();
  }

  /**
   * Captures what run prints to System.out; the finally restores the stream even when run throws,
   * so later output still reaches the console.
   */
  static String console(Executable run) throws Throwable {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed));
    try {
      run.execute();
    } finally {
      System.setOut(out);
    }
    return printed.toString();
  }

  @Test
  void enableRegistersCommandListenersAndApiAndDisableRemovesThem() {
    PluginManager pluginManager = server.getPluginManager();
    pluginManager.disablePlugin(main);
    assertNull(ExecutableCrafting.getAPI());
    assertTrue(pluginManager.getRegisteredListeners().isEmpty());

    // restart also reloads; the listeners are compared as a set of classes, so a second listener
    // of the same class would not show up.
    restart();
    assertNotNull(pluginManager.getCommand("ec").getExecutor());
    assertEquals(Set.of(CraftingTableListener.class, FurnaceListener.class, EditorInteractionsListener.class, OnPlayerJoinListener.class, AnvilListener.class, RecipeBooksEvents.class),
        pluginManager.getRegisteredListeners().stream().map(listener -> listener.listener().getClass()).collect(Collectors.toSet()));
    assertNotNull(ExecutableCrafting.getAPI());
    assertTrue(new File(main.getDataFolder(), "config.yml").exists());
  }

  @Test
  void anOldServerDisablesThePlugin() throws Throwable {
    Server old = new Server("1.18.2");
    Bukkit.setServer(old);
    try {
      // Loading a second plugin sets ExecutableCrafting.plugin, so the finally puts back both the
      // shared server and that field for the other tests.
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
  void eachTypeLoadsWithItsOwnFeatures() throws IOException {
    write("recipes", "a", "input1: {material: DIAMOND}\ntypeOfCraftingTableRecipe: SHAPELESS");
    write("recipes", "b", "recipeType: ANVIL\ninput2: {material: STICK, amount: 2}\nmergeType: INPUT1_AS_RESULT");
    write("recipes", "c", "recipeType: FURNACE\ninput: {material: RAW_IRON}");
    reload();
    // The test relies on the loaded order following the file names a, b, c; a, with no recipeType,
    // is expected to load as a crafting recipe.
    List<Recipe> recipes = RecipeManager.getInstance().getLoadedObjects();
    RecipeCrafting crafting = (RecipeCrafting) recipes.get(0);
    RecipeAnvil anvil = (RecipeAnvil) recipes.get(1);
    assertEquals(List.of(ShapeType.SHAPELESS, DIAMOND, AnvilMergeType.INPUT1_AS_RESULT, 2, RAW_IRON),
        List.of(crafting.getTypeOfCraftingTableRecipe().getValue().get(), crafting.getInput1().getItemsStack().getType(), anvil.getMergeType().getValue().get(),
            anvil.getInput2().getItemsStack().getAmount(), ((RecipeFurnace) recipes.get(2)).getInput().getItemsStack().getType()));
  }

  @Test
  void aWrongValueIsReportedAndTheOtherRecipesLoad() throws Throwable {
    write("recipes", "bad", "recipeType: CAKE");
    write("recipes", "good", "result: {material: DIAMOND}");
    // bad sorts before good, so good sits at index 1: the failing file is reported yet still
    // leaves a recipe object at index 0.
    String printed = console(ExecutableCraftingTest::reload);
    assertTrue(printed.contains("bad: Invalid value for recipeType: CAKE") && printed.contains("reloaded"), printed);
    assertEquals(DIAMOND, RecipeManager.getInstance().getLoadedObjects().get(1).resultItem().getType());
  }

  /**
   * Writes an anvil recipe named merge taking a sword and two diamonds, with extra YAML appended,
   * reloads, and opens an anvil holding a sword and three diamonds, one more than needed.
   */
  AnvilInventory anvil(String mergeTypeOrConditions) throws IOException {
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
  void eachMergeTypeGivesItsResultAndRunsTheItemCommandsAndATakeConsumesTheInputs() throws IOException {
    AnvilInventory anvil = null;
    // Each pass rewrites and reloads the recipe; the expected output is picked by ordinal, so the
    // list must follow the enum order of result, input1 and input2 as the output.
    for (AnvilMergeType mergeType : AnvilMergeType.values()) {
      anvil = anvil("mergeType: " + mergeType);
      call(new PrepareAnvilEvent(anvil));
      assertEquals(List.of(List.of(EMERALD, DIAMOND_SWORD, DIAMOND).get(mergeType.ordinal()), 1), List.of(anvil.getItem(2).getType(), anvil.getItem(2).getAmount()));
      // reload cleared the list, so only this prepare's item command is recorded.
      assertEquals(List.of("say Steve merged"), server.getDispatchedCommands());
    }
    // After the loop the last merge type is active, whose output is the diamond; taking it removes
    // the sword and two of the three diamonds, leaving 3 - 2 = 1.
    click(2, false);
    assertEquals(DIAMOND, player.getItemOnCursor().getType());
    assertNull(anvil.getItem(0));
    assertEquals(1, anvil.getItem(1).getAmount());

    // A recipe with no input2: the take is expected to clear the second slot too, here the one
    // leftover diamond.
    write("recipes", "merge", "recipeType: ANVIL\ninput1: {material: PAPER}\nresult: {material: EMERALD}");
    reload();
    // The cursor is emptied first so the taken result has somewhere to go.
    player.setItemOnCursor(null);
    anvil.setItem(0, item(PAPER, 1));
    call(new PrepareAnvilEvent(anvil));
    click(2, false);
    assertNull(anvil.getItem(1));
  }

  @Test
  void theConfiguredPriorityAndTheConditionsDecideWhetherTheAnvilActs() throws IOException {
    // Written straight into the data folder; the reload inside the anvil helper then reads the
    // HIGH priority.
    write("", "config", "eventPriority: HIGH");
    AnvilInventory anvil = anvil("");
    // Calling each handler directly shows that only the one matching the configured priority fills
    // the output.
    new AnvilListener().PrepareAnvilEventNormal(new PrepareAnvilEvent(anvil));
    assertNull(anvil.getItem(2));
    new AnvilListener().PrepareAnvilEventHigh(new PrepareAnvilEvent(anvil));
    assertEquals(EMERALD, anvil.getItem(2).getType());

    // The anvil block at 9,64,9 has not been powered in this test, so ifIsPowered true fails and
    // no output is set.
    anvil = anvil("blockConditions: {ifIsPowered: true}");
    call(new PrepareAnvilEvent(anvil));
    assertNull(anvil.getItem(2));
  }

  @Test
  void aFurnaceSmeltsTheInputIntoTheResultWhenItsBlockAllows() throws IOException {
    write("recipes", "iron", "recipeType: FURNACE\ninput: {material: RAW_IRON}\nresult: {material: IRON_INGOT, amount: 2}\nblockConditions: {ifIsPowered: false}");
    // restart runs enable before reloading; the furnace recipe is then read from the server's
    // registered recipes.
    restart();
    assertEquals(RAW_IRON, ((FurnaceRecipe) server.getRecipes().get(new NamespacedKey(main, "iron"))).getInput());
    Block furnace = world.getBlockAt(new Location(world, 1, 64, 1));
    // The event's result is replaced by the recipe's two ingots in place of the single ingot
    // passed in.
    assertEquals(2, call(new FurnaceSmeltEvent(furnace, item(RAW_IRON, 1), item(IRON_INGOT, 1))).getResult().getAmount());
    // Cobblestone matches no recipe here, so the event keeps its own stone result.
    assertEquals(STONE, call(new FurnaceSmeltEvent(furnace, item(COBBLESTONE, 1), item(STONE, 1))).getResult().getType());
    // Powering the block fails ifIsPowered false, and the smelt is cancelled rather than left with
    // the plain ingot.
    furnace.setBlockPowered(true);
    assertTrue(call(new FurnaceSmeltEvent(furnace, item(RAW_IRON, 1), item(IRON_INGOT, 1))).isCancelled());
  }

  /**
   * Writes three recipes: the sword, whose command and conditions all pass for Steve, unsneaking,
   * at an unpowered table; an arrow recipe with coal and a stick on a diagonal, small enough for a
   * 2x2 grid; and a shapeless emerald needing two gold and one iron.
   */
  void craftingRecipes() throws IOException {
    write("recipes", "sword", SWORD + "playerCommands: ['say %player% crafted']\n"
        + "playerConditions: {ifSneaking: false}\nblockConditions: {ifIsPowered: false}\nplaceholdersConditions: {part1: '%player%', part2: Steve}");
    write("recipes", "torch", "input1: {material: COAL}\ninput5: {material: STICK}\nresult: {material: ARROW, amount: 4}");
    write("recipes", "mix", "typeOfCraftingTableRecipe: SHAPELESS\ninput1: {material: GOLD_INGOT, amount: 2}\ninput2: {material: IRON_INGOT}\nresult: {material: EMERALD}");
    reload();
  }

  CraftingInventory table(ItemStack... grid) {
    // Four items give the player's 2x2 grid, any other count a workbench at the table; the prepare
    // event is what lets the plugin set the result.
    CraftingInventory inventory = new CraftingInventory(grid.length == 4 ? InventoryType.CRAFTING : InventoryType.WORKBENCH, player, table);
    player.openInventory(inventory);
    inventory.setMatrix(grid);
    return call(new PrepareItemCraftEvent(inventory)).getInventory();
  }

  static ItemStack[] sword(int diamonds, int sticks) {
    // Indices 0, 3 and 6 of the matrix are input1, input4 and input7 of the sword recipe.
    return new ItemStack[]{item(DIAMOND, diamonds), null, null, item(DIAMOND, diamonds), null, null, item(STICK, sticks), null, null};
  }

  @Test
  void aShapedRecipeShowsItsResultAndAClickOrShiftClickCraftsIt() throws IOException {
    craftingRecipes();
    CraftingInventory inventory = table(sword(2, 3));
    // Two diamonds per slot and three sticks allow min(2, 2, 3) = 2 crafts, and the result shows
    // that count.
    assertEquals(2, inventory.getResult().getAmount());
    // The click is cancelled because the plugin crafts itself: one sword to the cursor, one of
    // each input used, leaving 1, 1 and 2, and the result drops to the one craft left.
    assertTrue(click(0, false).isCancelled());
    assertEquals(List.of(1, 1, 2, 1), List.of(player.getItemOnCursor().getAmount(), inventory.getMatrix()[0].getAmount(), inventory.getMatrix()[6].getAmount(), inventory.getResult().getAmount()));
    assertEquals(List.of("say Steve crafted"), server.getDispatchedCommands());
    // A second click cannot add to the sword already on the cursor, which still counts one.
    click(0, false);
    assertEquals(1, player.getItemOnCursor().getAmount());

    inventory = table(sword(2, 3));
    // Shift-click crafts as many as the inputs allow into the inventory: two swords, emptying the
    // diamond slots and leaving one of three sticks.
    click(0, true);
    assertEquals(List.of(2, 1), List.of(count(DIAMOND_SWORD), inventory.getMatrix()[6].getAmount()));
    assertNull(inventory.getMatrix()[0]);
  }

  @Test
  void a2x2RecipeMatchesInACornerOfTheTableAndInTheInventoryGrid() throws IOException {
    craftingRecipes();
    // The same diagonal moved to the bottom right of the 3x3 grid still matches.
    CraftingInventory inventory = table(null, null, null, null, item(COAL, 1), null, null, null, item(STICK, 1));
    click(0, false);
    assertEquals(ARROW, player.getItemOnCursor().getType());
    assertNull(inventory.getMatrix()[4]);
    // In the 2x2 grid, coal at index 0 and a stick at 3 form the same diagonal.
    assertEquals(ARROW, table(item(COAL, 1), null, null, item(STICK, 1)).getResult().getType());
  }

  @Test
  void aShapelessRecipeTakesItsInputsFromAnySlot() throws IOException {
    craftingRecipes();
    // Iron and gold sit in unrelated slots; the craft takes the one iron and two of five gold,
    // leaving 3.
    CraftingInventory inventory = table(null, null, item(IRON_INGOT, 1), null, null, null, null, item(GOLD_INGOT, 5), null);
    click(0, false);
    assertEquals(EMERALD, player.getItemOnCursor().getType());
    assertNull(inventory.getMatrix()[2]);
    assertEquals(3, inventory.getMatrix()[7].getAmount());
  }

  @Test
  void aGridShortOfAmountsShowsNothingAndItsClickIsCancelled() throws IOException {
    craftingRecipes();
    // One gold where two are needed: the items match but the amounts fall short.
    CraftingInventory inventory = table(null, item(GOLD_INGOT, 1), null, null, item(IRON_INGOT, 1), null, null, null, null);
    assertNull(inventory.getResult());
    // A result put in by hand must not be taken: the click is cancelled and the slot cleared.
    inventory.setResult(item(STONE, 1));
    assertTrue(click(0, false).isCancelled());
    assertNull(inventory.getResult());
  }

  @Test
  void eachFailingConditionBlocksTheResult() throws IOException {
    craftingRecipes();
    // With one of each item every condition holds; each following step breaks one condition and
    // then restores it.
    assertNotNull(table(sword(1, 1)).getResult());
    player.setSneaking(true);
    assertNull(table(sword(1, 1)).getResult());
    player.setSneaking(false);
    table.getBlock().setBlockPowered(true);
    assertNull(table(sword(1, 1)).getResult());
    table.getBlock().setBlockPowered(false);
    // Alex at the table fails the placeholder condition, which compares the player's name with
    // Steve.
    server.getOnlinePlayers().add(player = new Player("Alex", table));
    assertNull(table(sword(1, 1)).getResult());
  }

  @Test
  void aGroupAddsItsConditionsCommandsAndCheckersToItsRecipes() throws IOException {
    // The group lists only a_sword, so its condition, command and checker reach that recipe and
    // not b_gold.
    write("recipeGroups", "vip", "recipes: [a_sword]\nplayerConditions: {ifSneaking: true}\nplayerCommands: ['say group']\nitemCheckers: {checkAmount: true}");
    write("recipes", "a_sword", SWORD + "playerCommands: ['say recipe']");
    // The result key appended here repeats the one in SWORD, and the test expects the later gold
    // one to count.
    write("recipes", "b_gold", SWORD + "result: {material: GOLD_INGOT}");
    reload();
    assertNull(table(sword(1, 1)).getResult());
    player.setSneaking(true);
    assertEquals(DIAMOND_SWORD, table(sword(1, 1)).getResult().getType());
    click(0, false);
    // The group's command runs before the recipe's own.
    assertEquals(List.of("say group", "say recipe"), server.getDispatchedCommands());
    // With two of each item the test expects the gold recipe, not the sword, once the group's
    // amount checker is in play.
    assertEquals(GOLD_INGOT, table(sword(2, 2)).getResult().getType());
  }

  @Test
  void theBookHoldsTheCurrentRecipesAndAJoiningPlayerDiscoversThem() throws IOException {
    craftingRecipes();
    NamespacedKey sword = new NamespacedKey(main, "sword"), torch = new NamespacedKey(main, "torch"), mix = new NamespacedKey(main, "mix");
    // Each key is the plugin's namespace with the recipe id, which is the file name.
    assertEquals(Set.of(sword, torch, mix), Set.copyOf(RecipeBookManagement.getInstance().getKeys()));
    assertTrue(server.getRecipes().containsKey(mix));
    // Deleting a file and reloading must also remove its recipe from the server.
    new File(main.getDataFolder(), "recipes/mix.yml").delete();
    reload();
    assertFalse(server.getRecipes().containsKey(mix));
    // A joining player is expected to have discovered exactly the remaining keys.
    assertEquals(Set.of(sword, torch), call(new PlayerJoinEvent(new Player("Alex", table))).getPlayer().getDiscoveredRecipes());
  }

  /** Steve holds 3 + 2 diamonds and the sticks, and clicks the sword in the book at a table with coal. */
  ItemStack[] bookClick(boolean makeAll, int sticks) {
    // Called by hand since one test runs this helper several times; it also replaces player, so
    // the items go to the new Steve.
    clean();
    player.getInventory().setItem(0, item(DIAMOND, 3));
    player.getInventory().setItem(5, item(DIAMOND, 2));
    player.getInventory().setItem(7, item(STICK, sticks));
    // A one-slot grid holding coal, which the book click must move back into the inventory before
    // placing the recipe.
    CraftingInventory inventory = table(item(COAL, 1));
    assertTrue(call(new PlayerRecipeBookClickEvent(player, new NamespacedKey(main, "sword"), makeAll)).isCancelled());
    return inventory.getMatrix();
  }

  @Test
  void aBookClickMovesAsManyCraftsAsTheInventoryAllowsIntoTheGrid() throws IOException {
    craftingRecipes();
    ItemStack[] grid = bookClick(false, 5);
    // Without makeAll one craft is moved: 5 diamonds leave 3 and 5 sticks leave 4, and the coal
    // returns to the inventory.
    assertEquals(List.of(1, 1, 1, 3, 4, 1), List.of(grid[0].getAmount(), grid[3].getAmount(), grid[6].getAmount(), count(DIAMOND), count(STICK), count(COAL)));
    grid = bookClick(true, 5);
    // makeAll fills as many crafts as the diamonds allow: two per slot uses 4 of 5, leaving 1, so
    // two sticks go and three stay.
    assertEquals(List.of(2, 2, 2, 1, 3), List.of(grid[0].getAmount(), grid[3].getAmount(), grid[6].getAmount(), count(DIAMOND), count(STICK)));
    // With no sticks no craft is possible: the coal stays in the grid and all five diamonds stay
    // in the inventory.
    assertEquals(List.of(COAL, 5), List.of(bookClick(true, 0)[0].getType(), count(DIAMOND)));
  }

  @Test
  void theEditorSavesAnInputThatTheCraftingTableThenWants() throws Throwable {
    craftingRecipes();
    // The raw slots follow the editor menus' layout; the asserts show the sequence ends with
    // sword.yml saved with gold and the recipes list open again.
    Bukkit.dispatchCommand(player, "ec editor");
    click(1, false);
    player.setItemOnCursor(item(GOLD_INGOT, 1));
    click(20, false);
    click(53, false);
    click(45, false);
    assertInstanceOf(RecipesEditor.class, player.getOpenInventory().getTopInventory().getHolder());
    assertTrue(Files.readString(new File(main.getDataFolder(), "recipes/sword.yml").toPath()).contains("GOLD_INGOT"));
    reload();
    // Gold now stands where input1's diamond was, and the reloaded recipe accepts it.
    assertEquals(DIAMOND_SWORD, table(item(GOLD_INGOT, 1), null, null, item(DIAMOND, 1), null, null, item(STICK, 1), null, null).getResult().getType());
    assertTrue(console(() -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ec editor")).contains("Only a player"));
  }
}

/*
 * Abstract base for an editable, file-backed custom recipe whose settings are held as SCore
 * feature objects: type, result item, player, block and placeholder conditions, commands and item
 * checkers. The list from getFeatures drives loading and saving, and a parallel map places the
 * features in the editor. Condition checks, item matching and command runs first consult every
 * recipe group linked to the recipe id, then the recipe's own features. Subclasses supply
 * ingredients through getInputs, which getMaxCraftAmountBy uses to simulate repeated crafts
 * against a player inventory. convertTo moves a recipe between the crafting, anvil and furnace
 * subclasses while keeping the same feature objects.
 */
package vayk.executablecrafting.customRecipes;

import com.ssomar.score.commands.runnable.ActionInfo;
import com.ssomar.score.features.FeatureInterface;
import com.ssomar.score.features.FeatureParentInterface;
import com.ssomar.score.features.FeatureSettingsSCore;
import com.ssomar.score.features.custom.commands.player.PlayerCommandsFeature;
import com.ssomar.score.features.custom.conditions.block.parent.BlockConditionsFeature;
import com.ssomar.score.features.custom.conditions.placeholders.group.PlaceholderConditionGroupFeature;
import com.ssomar.score.features.custom.conditions.player.parent.PlayerConditionsFeature;
import com.ssomar.score.features.custom.itemcheckers.ItemCheckerType;
import com.ssomar.score.features.custom.itemcheckers.ItemCheckers;
import com.ssomar.score.features.types.ItemStackFeature;
import com.ssomar.score.features.types.RecipeTypeFeature;
import com.ssomar.score.menu.GUI;
import com.ssomar.score.sobject.SObjectWithFileEditable;
import com.ssomar.score.sobject.menu.NewSObjectsManagerEditor;
import com.ssomar.score.splugin.SPlugin;
import com.ssomar.score.utils.emums.RecipeType;
import com.ssomar.score.utils.messages.SendMessage;
import com.ssomar.score.utils.placeholders.StringPlaceholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vayk.executablecrafting.ExecutableCrafting;
import vayk.executablecrafting.config.GeneralConfig;
import vayk.executablecrafting.customRecipes.types.RecipeAnvil;
import vayk.executablecrafting.customRecipes.types.RecipeCrafting;
import vayk.executablecrafting.customRecipes.types.RecipeFurnace;
import vayk.executablecrafting.recipeGroups.RecipeGroup;
import vayk.executablecrafting.recipeGroups.RecipeGroupManager;

import static com.ssomar.score.SsomarDev.testMsg;

/**
 * Lombok generates getters and setters for every field; reload and convertTo use the setters to
 * hand feature objects to another Recipe.
 */
@Getter
@Setter
public abstract class Recipe extends SObjectWithFileEditable<Recipe, RecipeEditor, RecipeEditorManager> {

    private RecipeTypeFeature type;
    private ItemStackFeature result;
    private PlayerConditionsFeature playerConditions;
    private BlockConditionsFeature blockConditions;
    private PlaceholderConditionGroupFeature placeholderConditions;
    private PlayerCommandsFeature commands;
    private ItemCheckers checkers;
    // ItemCheckerType is used to add the wanted behavior of the ItemCheckers

    public Recipe(FeatureParentInterface parent, String id, String path) {
        // reset runs after the super call so every feature field is non-null before getFeatures is
        // read.
        super(ExecutableCrafting.plugin, id, parent, FeatureSettingsSCore.RECIPE, path, RecipeLoader.getInstance());
        this.reset();
    }

    public Recipe(String id, String path) {
        super(ExecutableCrafting.plugin, id, FeatureSettingsSCore.RECIPE, path, RecipeLoader.getInstance());
        this.reset();
    }

    @Override
    public List<FeatureInterface> getFeatures() {
        List<FeatureInterface> features = new ArrayList<>();
        // The order here is the order in which load reads and save writes the features.
        features.add(type);
        features.add(playerConditions);
        features.add(blockConditions);
        features.add(placeholderConditions);
        features.add(commands);
        features.add(checkers);
        features.add(result);
        return features;
    }

    @Override
    public Map<FeatureInterface, Integer> getFeaturesMappingEditor() {
        Map<FeatureInterface, Integer> features = new HashMap<>();
        // Values are editor GUI slot indices: type in slot 0, the three condition groups in 3 to
        // 5, commands in 6, checkers in 7 and the result in 33.
        features.put(type, 0);
        features.put(playerConditions, 3);
        features.put(blockConditions, 4);
        features.put(placeholderConditions, 5);
        features.put(commands, 6);
        features.put(checkers, 7);
        features.put(result, 33);
        return features;
    }

    @Override
    public String getParentInfo() {
        return "(Recipe: " + this.getId() + ")";
    }

    @Override
    public void reload() {
        // Pushes this copy's feature objects into a parent Recipe by reference, so both then share
        // the same instances; with any other parent it does nothing.
        if (this.getParent() instanceof Recipe) {
            Recipe parentRecipe = (Recipe) this.getParent();
            parentRecipe.setType(type);
            parentRecipe.setResult(result);
            parentRecipe.setPlayerConditions(playerConditions);
            parentRecipe.setBlockConditions(blockConditions);
            parentRecipe.setPlaceholderConditions(placeholderConditions);
            parentRecipe.setCommands(commands);
            parentRecipe.setCheckers(checkers);
        }
    }

    @Override
    public void openEditor(@NotNull Player player) {
        testMsg("Opening editor for recipe " + this.hashCode(), true);
        RecipeEditorManager.getInstance().startEditing(player, this);
    }

    @Override
    public void openBackEditor(@NotNull Player player) {
        NewSObjectsManagerEditor.getInstance().startEditing(player, new RecipesEditor());
    }

    @Override
    public List<String> load(SPlugin plugin, final ConfigurationSection config, boolean isPremium) {
        List<String> errors = new ArrayList<>();
        // Each feature reads its own part of the section, and errors from all of them are
        // collected instead of stopping at the first.
        for(FeatureInterface feature : this.getFeatures()) {
            errors.addAll(feature.load(plugin, config, isPremium));
        }
        return errors;
    }

    @Override
    public void save(final ConfigurationSection config) {
        // Clears every top-level key first so that values a feature no longer writes do not
        // survive from the earlier file content.
        for(String key : config.getKeys(false)) {
            config.set(key, null);
        }
        testMsg("Saving recipe " + this.getId(), true);
        for(FeatureInterface feature : this.getFeatures()) {
            if (feature instanceof ItemStackFeature) {
                testMsg("Saving feature " + feature.getName() + " with value " + ((ItemStackFeature) feature).getItemsStack(), true);
            }
            feature.save(config);
        }
        // With isLotOfWork true this writes config_update as false.
        config.set("config_update", !ExecutableCrafting.plugin.isLotOfWork());
    }

    @Override
    public Recipe getValue() {
        return this;
    }
    @Override
    public FeatureInterface initItemParentEditor(GUI gui, int i) {
        return null;
    }

    @Override
    public void updateItemParentEditor(GUI gui) {

    }

    @Override
    public void reset() {
        // Defaults are the crafting type, one emerald as the result and item checkers of the
        // exact-match type with default values from GeneralConfig.
        type = new RecipeTypeFeature(this, Optional.of(RecipeType.CRAFTING), FeatureSettingsSCore.recipeType);
        result = new ItemStackFeature(this, Optional.of(new ItemStack(Material.EMERALD)), FeatureSettingsSCore.result);
        playerConditions = new PlayerConditionsFeature(this, FeatureSettingsSCore.playerConditions);
        blockConditions = new BlockConditionsFeature(this, FeatureSettingsSCore.blockConditions);
        placeholderConditions = new PlaceholderConditionGroupFeature(this, FeatureSettingsSCore.placeholdersConditions);
        commands = new PlayerCommandsFeature(this, FeatureSettingsSCore.playerCommands);
        checkers = new ItemCheckers(this, ItemCheckerType.ITEM_MUST_BE_EXACTLY_THE_SAME, GeneralConfig.getInstance().getItemCheckersDefaultValues(), FeatureSettingsSCore.itemCheckers);
    }

    @Override
    public ItemStack getIconItem() {
        return result.getItemsStack();
    }

    public boolean checkConditions(@Nullable OfflinePlayer offlinePlayer, @Nullable Block block){
        Player player = null;
        // An offline or null player leaves this null, so player conditions are skipped below while
        // group and placeholder checks still receive the OfflinePlayer.
        if(offlinePlayer != null && offlinePlayer.isOnline()) player = offlinePlayer.getPlayer();

        List<RecipeGroup> recipeGroups = RecipeGroupManager.getInstance().getRecipeGroupsAssociatedToRecipe(this.getId());
        // Every linked group must pass; the first failing group rejects the recipe before its own
        // conditions are tried.
        for (RecipeGroup recipeGroup : recipeGroups) {
            if (!recipeGroup.checkConditions(offlinePlayer, block)) {
                return false;
            }
        }

        if(player != null && !playerConditions.verifConditions(player, new ArrayList<>(), new StringPlaceholder().setPlayerPlcHldr(offlinePlayer.getUniqueId()))){
            return false;
        }
        // Block conditions run only when a block is given.
        if(block != null && !blockConditions.verifConditions(block, Optional.ofNullable(player), new SendMessage(), null)){
            return false;
        }
        // Runs even when offlinePlayer is null.
        if(!placeholderConditions.verifConditions(offlinePlayer, new ArrayList<>())){
            return false;
        }
        return true;
    }

    @Override
    public FeatureParentInterface cloneParent(FeatureParentInterface parentOfTheParent) {
        return super.cloneParent(parentOfTheParent);
    }

    public void runCommands(Player player) {
        // Commands of linked groups run before the recipe's own commands.
        List<RecipeGroup> recipeGroups = RecipeGroupManager.getInstance().getRecipeGroupsAssociatedToRecipe(this.getId());
        for (RecipeGroup recipeGroup : recipeGroups) {
            recipeGroup.runCommands(player);
        }

        StringPlaceholder sp = new StringPlaceholder();
        sp.setPlayerPlcHldr(player.getUniqueId());
        // The action carries the player both as placeholder source and as receiver.
        ActionInfo actionInfo = new ActionInfo("", sp);
        actionInfo.setReceiverUUID(player.getUniqueId());
        this.commands.runCommands(actionInfo, "");
    }

    public Recipe convertTo(RecipeType type) {

        Recipe recipe;
        // A new object is built only when the requested type differs from the current subclass;
        // the same type, or a type other than these three, returns this unchanged. The new recipe
        // takes this one as its parent.
        if (type.equals(RecipeType.CRAFTING) && !(this instanceof RecipeCrafting)) {
            recipe = new RecipeCrafting(this, this.getId(), this.getPath());
        } else if (type.equals(RecipeType.ANVIL) && !(this instanceof RecipeAnvil)) {
            recipe = new RecipeAnvil(this, this.getId(), this.getPath());
        } else if (type.equals(RecipeType.FURNACE) && !(this instanceof RecipeFurnace)) {
            recipe = new RecipeFurnace(this, this.getId(), this.getPath());
        } else {
            return this;
        }

        // Replaces the defaults set during construction with this recipe's own feature objects;
        // the same instances are shared, not copied.
        recipe.setType(this.type);
        recipe.setResult(this.result);
        recipe.setPlayerConditions(this.playerConditions);
        recipe.setBlockConditions(this.blockConditions);
        recipe.setPlaceholderConditions(this.placeholderConditions);
        recipe.setCommands(this.commands);
        recipe.setCheckers(this.checkers);

        return recipe;
    }

    public ItemStack resultItem(){
        // Returns a clone so callers can change amount or meta without altering the stored result;
        // Optional.get throws if the result feature holds no item.
        return result.getValue().get().clone();
    }

    public boolean verifyItemsSimilarity(RecipeInput recipeInput, ItemStack target) {

        // Every linked group must accept the pair before the recipe's checkers are consulted.
        List<RecipeGroup> recipeGroups = RecipeGroupManager.getInstance().getRecipeGroupsAssociatedToRecipe(this.getId());
        for (RecipeGroup recipeGroup : recipeGroups) {
            if (!recipeGroup.verifyItemsSimilarity(recipeInput.getItem(), target)) {
                return false;
            }
        }

        // The recipe-wide checkers and, when set, the input's own checkers must both accept the
        // item.
        return checkers.isSimilar(recipeInput.getItem(), target) && (recipeInput.getItemCheckers() == null || recipeInput.getItemCheckers().isSimilar(recipeInput.getItem(), target));
    }

    /**
     * Ingredients defined by each subclass; getMaxCraftAmountBy skips null or air entries.
     */
    public abstract List<RecipeInput> getInputs();

    /**
     * @param player Player who is crafting
     * @param max    Maximum amount of the recipe that can be crafted at once
     *
     * @return The max craft amount of the recipe based on the input of the recipe and the items in the player inventory, with the consumed items
     */
    public RecipeCraftResult getMaxCraftAmountBy(Player player, int max) {
            RecipeCraftResult recipeCraftResult = new RecipeCraftResult();
            // The real inventory is only read; consumption is simulated in amountLeftBySlot, keyed
            // by index in getContents.
            PlayerInventory presumedInv = player.getInventory();
            Map<Integer, Integer> amountLeftBySlot = new HashMap<>();
            // Total amount each matched stack would give up across the counted rounds; this
            // becomes the item list of the result.
            Map<ItemStack, Integer> items = new HashMap<>();

            // Amount left in each non-empty slot
            int currentSlot = 0;
            // Empty slots get no entry but still advance currentSlot, so indices stay aligned with
            // getContents in the later scan.
            for(ItemStack item : presumedInv.getContents()) {
                if (item == null || item.getType().isAir()) {
                    currentSlot++;
                    continue;
                }
                amountLeftBySlot.put(currentSlot, item.getAmount());
                currentSlot++;
            }

            int maxCraftAmount = 0;
            boolean oneInputFound = false;
            // Each pass simulates one craft. Example: one input of 2 iron, a slot holding 5 iron
            // and max 64. Round one leaves 3, round two leaves 1, and round three finds 1 < 2, so
            // it returns amount 2 with 4 iron consumed.
            while(true) {
                // Snapshot of consumption before this round, so a round that fails partway does
                // not count the items it already took.
                Map<ItemStack, Integer> itemsOfFullRounds = new HashMap<>(items);
                for(RecipeInput input : this.getInputs()){
                    ItemStack itemInput = input.getItem();

                    if (itemInput == null || itemInput.getType().isAir()) {
                        continue;
                    }
                    oneInputFound = true;

                    boolean found = false;
                    currentSlot = 0;
                    // Each input is taken whole from a single slot and is not split across slots,
                    // so 1 + 1 spread over two slots does not cover an input of 2.
                    for (ItemStack item : presumedInv.getContents()) {

                        if (item == null || item.getType().isAir()) {
                            currentSlot++;
                            continue;
                        }

                        if (!verifyItemsSimilarity(input, item)) {
                            currentSlot++;
                            continue;
                        }

                        // Skips slots whose remaining simulated amount cannot cover the whole
                        // input.
                        if(amountLeftBySlot.get(currentSlot) == null || amountLeftBySlot.get(currentSlot) < itemInput.getAmount()){
                            currentSlot++;
                            continue;
                        }

                        amountLeftBySlot.put(currentSlot, amountLeftBySlot.get(currentSlot) - itemInput.getAmount());
                        items.put(item, items.getOrDefault(item, 0) + itemInput.getAmount());
                        testMsg("Found item " + itemInput.getType() + " in slot " + currentSlot + " with remaining count " + amountLeftBySlot.get(currentSlot), true);
                        found = true;
                        // One slot covers the input in a round.
                        break;
                    }
                    // Stops at the first input that no slot can cover, and returns the number of
                    // fully completed rounds with the items they consume.
                    if(!found){
                        recipeCraftResult.setAmount(maxCraftAmount);
                        recipeCraftResult.setItems(itemsOfFullRounds);
                        return recipeCraftResult;
                    }
                }

                // With no non-air input at all, the result is marked invalid and returned without
                // an amount being set.
                if(!oneInputFound){
                    testMsg("No input found for recipe " + this.getId(), true);
                    recipeCraftResult.setValid(false);
                    return recipeCraftResult;
                }else{
                    recipeCraftResult.setValid(true);
                }
                maxCraftAmount++;
                // Checked after incrementing, so one round always runs before the cap is tested.
                if (maxCraftAmount >= max) {
                    break;
                }
            }
            testMsg("Max craft amount for recipe " + this.getId() + " is " + maxCraftAmount, true);
            recipeCraftResult.setAmount(maxCraftAmount);
            // On reaching max every round has completed, so all consumption is returned.
            recipeCraftResult.setItems(items);
            return recipeCraftResult;
    }
}

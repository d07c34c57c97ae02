/*
 * Groups recipes by id and carries shared conditions, commands and item checkers for them, loaded
 * from its own file through RecipeGroupLoader. checkConditions tests player, then block, then
 * placeholder conditions and stops at the first failure; runCommands runs the group's commands for
 * one player, and verifyItemsSimilarity compares two items with the group's checkers.
 */
package vayk.executablecrafting.recipeGroups;

import com.ssomar.score.commands.runnable.ActionInfo;
import com.ssomar.score.features.FeatureInterface;
import com.ssomar.score.features.FeatureSettingsSCore;
import com.ssomar.score.features.custom.commands.player.PlayerCommandsFeature;
import com.ssomar.score.features.custom.conditions.block.parent.BlockConditionsFeature;
import com.ssomar.score.features.custom.conditions.placeholders.group.PlaceholderConditionGroupFeature;
import com.ssomar.score.features.custom.conditions.player.parent.PlayerConditionsFeature;
import com.ssomar.score.features.custom.itemcheckers.ItemCheckerType;
import com.ssomar.score.features.custom.itemcheckers.ItemCheckers;
import com.ssomar.score.features.types.ListUncoloredStringFeature;
import com.ssomar.score.sobject.SObjectWithFile;
import com.ssomar.score.utils.messages.SendMessage;
import com.ssomar.score.utils.placeholders.StringPlaceholder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.Getter;

import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.Nullable;

import vayk.executablecrafting.ExecutableCrafting;
import vayk.executablecrafting.config.GeneralConfig;

@Getter
public class RecipeGroup extends SObjectWithFile {

    /**
     * Recipe ids listed in the group's file.
     */
    private ListUncoloredStringFeature recipes;
    private PlayerConditionsFeature playerConditions;
    private BlockConditionsFeature blockConditions;
    private PlaceholderConditionGroupFeature placeholderConditions;
    private PlayerCommandsFeature commands;
    private ItemCheckers checkers;

    public RecipeGroup(String id, String path) {
        super(ExecutableCrafting.plugin, id, FeatureSettingsSCore.RECIPE_GROUP, path, RecipeGroupLoader.getInstance());
        // reset runs in the constructor so every feature exists before loading or getFeatures
        // reads it.
        this.reset();
    }

    @Override
    public List<FeatureInterface> getFeatures() {
        // A new mutable list on each call, so callers may add to it without changing the group.
        return new ArrayList<>(List.of(recipes, playerConditions, blockConditions, placeholderConditions, commands, checkers));
    }

    @Override
    public void reset() {
        recipes = new ListUncoloredStringFeature(this, FeatureSettingsSCore.recipes);
        playerConditions = new PlayerConditionsFeature(this, FeatureSettingsSCore.playerConditions);
        blockConditions = new BlockConditionsFeature(this, FeatureSettingsSCore.blockConditions);
        placeholderConditions = new PlaceholderConditionGroupFeature(this, FeatureSettingsSCore.placeholdersConditions);
        commands = new PlayerCommandsFeature(this, FeatureSettingsSCore.playerCommands);
        // Checkers default to requiring exactly the same item, with default values read from
        // config.yml at each reset.
        checkers = new ItemCheckers(this, ItemCheckerType.ITEM_MUST_BE_EXACTLY_THE_SAME, GeneralConfig.getInstance().getItemCheckersDefaultValues(), FeatureSettingsSCore.itemCheckers);
    }

    /**
     * Same rules as Recipe.checkConditions.
     */
    public boolean checkConditions(@Nullable OfflinePlayer offlinePlayer, @Nullable Block block) {
        Player player = null;
        // An offline player counts as no player, so player conditions are skipped and block
        // conditions get an empty player.
        if (offlinePlayer != null && offlinePlayer.isOnline()) player = offlinePlayer.getPlayer();

        // Player conditions see that player's placeholders; an empty list and a fresh placeholder
        // set are built for every call.
        if (player != null && !playerConditions.verifConditions(player, new ArrayList<>(), new StringPlaceholder().setPlayerPlcHldr(player.getUniqueId()))) {
            return false;
        }
        // A null block skips the block conditions.
        if (block != null && !blockConditions.verifConditions(block, Optional.ofNullable(player), new SendMessage(), null)) {
            return false;
        }
        // Placeholder conditions run last, even for a null or offline player, and decide the
        // result.
        return placeholderConditions.verifConditions(offlinePlayer, new ArrayList<>());
    }

    public void runCommands(Player player) {
        // Placeholders resolve for the player, who is also set as the receiver of the commands.
        ActionInfo actionInfo = new ActionInfo("", new StringPlaceholder().setPlayerPlcHldr(player.getUniqueId()));
        actionInfo.setReceiverUUID(player.getUniqueId());
        commands.runCommands(actionInfo, "");
    }

    public boolean verifyItemsSimilarity(ItemStack item, ItemStack target) {
        // Uses this group's checkers, not those of any single recipe.
        return checkers.isSimilar(item, target);
    }
}

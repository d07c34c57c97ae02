/*
 * Describes an anvil recipe with two input items, a merge type that defaults to a custom result,
 * and commands tied to the item. reset creates the features, getFeatures and the editor mapping
 * add them to the base recipe's, and getInputs returns both inputs in order for
 * RecipeManager.getAnvilRecipe to match against the two anvil slots.
 */
package vayk.executablecrafting.customRecipes.types;

import com.ssomar.score.features.FeatureInterface;
import com.ssomar.score.features.FeatureParentInterface;
import com.ssomar.score.features.FeatureSettingsSCore;
import com.ssomar.score.features.custom.commands.player.PlayerCommandsFeature;
import com.ssomar.score.features.types.EnumFeature;
import com.ssomar.score.features.types.ItemStackFeature;
import com.ssomar.score.utils.emums.AnvilMergeType;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.Getter;
import lombok.Setter;

import vayk.executablecrafting.customRecipes.Recipe;
import vayk.executablecrafting.customRecipes.RecipeInput;

@Getter
@Setter
public class RecipeAnvil extends Recipe {

    private ItemStackFeature input1, input2;
    private EnumFeature<AnvilMergeType> mergeType;
    private PlayerCommandsFeature itemCommandFeature;

    public RecipeAnvil(FeatureParentInterface parent, String id, String path) {
        super(parent, id, path);
    }

    public RecipeAnvil(String id, String path) {
        super(id, path);
    }

    @Override
    public void reset() {
        super.reset();
        input1 = new ItemStackFeature(this, Optional.empty(), FeatureSettingsSCore.input1);
        input2 = new ItemStackFeature(this, Optional.empty(), FeatureSettingsSCore.input2);
        // CUSTOM_RESULT is the value used when the file sets no merge type.
        mergeType = new EnumFeature<>(this, AnvilMergeType.class, Optional.of(AnvilMergeType.CUSTOM_RESULT), FeatureSettingsSCore.mergeType);
        itemCommandFeature = new PlayerCommandsFeature(this, FeatureSettingsSCore.itemCommands);
    }

    @Override
    public List<FeatureInterface> getFeatures() {
        List<FeatureInterface> features = super.getFeatures();
        features.add(input1);
        features.add(input2);
        features.add(mergeType);
        features.add(itemCommandFeature);
        return features;
    }

    @Override
    public Map<FeatureInterface, Integer> getFeaturesMappingEditor() {
        Map<FeatureInterface, Integer> features = super.getFeaturesMappingEditor();
        // Merge type and commands sit in the top row at slots 1 and 8; the inputs sit at 29 and 31
        // with one slot between them.
        features.put(mergeType, 1);
        features.put(itemCommandFeature, 8);
        features.put(input1, 29);
        features.put(input2, 31);
        return features;
    }

    @Override
    public List<RecipeInput> getInputs() {
        // Index 0 pairs with the first anvil slot and 1 with the second; an empty feature gives a
        // null item, which getAnvilRecipe treats as accepting any item.
        return List.of(new RecipeInput(input1.getItemsStack(), null), new RecipeInput(input2.getItemsStack(), null));
    }
}

/*
 * Describes a furnace recipe with one input item on top of the base recipe's features. reset
 * creates the feature, getFeatures and the editor mapping add it, and getInputs wraps it as the
 * sole input, which RecipeManager matches against the smelted source and uses for the material of
 * the server furnace recipe.
 */
package vayk.executablecrafting.customRecipes.types;

import com.ssomar.score.features.FeatureInterface;
import com.ssomar.score.features.FeatureParentInterface;
import com.ssomar.score.features.FeatureSettingsSCore;
import com.ssomar.score.features.types.ItemStackFeature;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.Getter;
import lombok.Setter;

import vayk.executablecrafting.customRecipes.Recipe;
import vayk.executablecrafting.customRecipes.RecipeInput;

@Getter
@Setter
public class RecipeFurnace extends Recipe {

    private ItemStackFeature input;

    public RecipeFurnace(FeatureParentInterface parent, String id, String path) {
        super(parent, id, path);
    }

    public RecipeFurnace(String id, String path) {
        super(id, path);
    }

    @Override
    public void reset() {
        super.reset();
        input = new ItemStackFeature(this, Optional.empty(), FeatureSettingsSCore.input);
    }

    @Override
    public List<FeatureInterface> getFeatures() {
        List<FeatureInterface> features = super.getFeatures();
        features.add(input);
        return features;
    }

    @Override
    public Map<FeatureInterface, Integer> getFeaturesMappingEditor() {
        Map<FeatureInterface, Integer> features = super.getFeaturesMappingEditor();
        // Slot 30 is the centre of the editor's item area, the same slot a crafting recipe's
        // input5 uses.
        features.put(input, 30);
        return features;
    }

    @Override
    public List<RecipeInput> getInputs() {
        return List.of(new RecipeInput(input.getItemsStack(), null));
    }
}

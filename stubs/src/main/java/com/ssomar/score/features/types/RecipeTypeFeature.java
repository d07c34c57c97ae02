package com.ssomar.score.features.types;

import com.ssomar.score.features.*;
import com.ssomar.score.utils.emums.RecipeType;
import java.util.Optional;

/** Stand-in for SCore's RecipeTypeFeature. */
public class RecipeTypeFeature extends EnumFeature<RecipeType> {
  public RecipeTypeFeature(FeatureParentInterface parent, Optional<RecipeType> value, FeatureSettingsSCore settings) {
    super(parent, RecipeType.class, value, settings);
  }
}

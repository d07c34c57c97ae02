package com.ssomar.score.features;

/** Stand-in for SCore's FeatureSettingsSCore: each name is the YAML key of its feature. */
public enum FeatureSettingsSCore {
  RECIPE, RECIPE_GROUP, recipeType, result, playerConditions, blockConditions, placeholdersConditions, playerCommands,
  itemCheckers, typeOfCraftingTableRecipe, input, input1, input2, input3, input4, input5, input6, input7, input8, input9,
  mergeType, itemCommands, recipes
}

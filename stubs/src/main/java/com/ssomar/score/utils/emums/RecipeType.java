package com.ssomar.score.utils.emums;

/** Stand-in for SCore's RecipeType. */
public enum RecipeType {
  CRAFTING, ANVIL, FURNACE
}

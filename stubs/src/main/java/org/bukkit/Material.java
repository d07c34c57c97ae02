package org.bukkit;

/** Stand-in for Bukkit's Material: the materials that the plug-in, tests and README name. */
public enum Material {
  AIR, STONE, COBBLESTONE, STICK, COAL, DIAMOND, EMERALD, IRON_INGOT, GOLD_INGOT,
  RAW_IRON, PAPER, ARROW, WRITABLE_BOOK, DIAMOND_SWORD;

  public boolean isAir() { return this == AIR; }
}

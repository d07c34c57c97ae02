package com.ssomar.score.features.types;

import com.ssomar.score.features.*;
import com.ssomar.score.menu.GUI;
import java.util.Optional;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

/** Stand-in for SCore's ItemStackFeature: an item written as its material and amount. */
public class ItemStackFeature extends FeatureAbstract<ItemStack> {
  public ItemStackFeature(FeatureParentInterface parent, Optional<ItemStack> value, FeatureSettingsSCore settings) {
    super(parent, value, settings);
  }

  /** Null when no item is set. */
  public ItemStack getItemsStack() { return getValue().orElse(null); }

  @Override
  protected ItemStack read(Object raw) {
    ConfigurationSection section = (ConfigurationSection) raw;
    return new ItemStack(Material.valueOf(section.getString("material").toUpperCase()), section.getInt("amount", 1));
  }

  @Override
  protected Object write(ItemStack value) {
    ConfigurationSection section = new ConfigurationSection();
    section.set("material", value.getType().name());
    section.set("amount", value.getAmount());
    return section;
  }

  @Override
  public FeatureInterface initItemParentEditor(GUI gui, int slot) {
    gui.getInventory().setItem(slot, getValue().map(ItemStack::clone).orElse(null));
    return this;
  }
}

package com.ssomar.score.features.custom.itemcheckers;

import com.ssomar.score.features.*;
import java.util.*;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

/** Stand-in for SCore's ItemCheckers: checkMaterial and checkAmount; a section overrides the defaults. */
public class ItemCheckers extends FeatureAbstract<Map<String, Object>> {
  private final Map<String, Object> defaultValues;

  public ItemCheckers(FeatureParentInterface parent, ItemCheckerType type, Map<String, Object> defaultValues, FeatureSettingsSCore settings) {
    super(parent, Optional.of(defaultValues), settings);
    this.defaultValues = defaultValues;
  }

  public boolean isSimilar(ItemStack item, ItemStack target) {
    return (!isChecked("checkMaterial") || item.getType() == target.getType())
        && (!isChecked("checkAmount") || item.getAmount() == target.getAmount());
  }

  private boolean isChecked(String flag) { return Boolean.TRUE.equals(getValue().get().get(flag)); }

  @Override
  protected Map<String, Object> read(Object raw) {
    Map<String, Object> values = new LinkedHashMap<>(defaultValues);
    values.putAll(((ConfigurationSection) raw).getValues(false));
    return values;
  }

  @Override
  protected Object write(Map<String, Object> value) { return value; }
}

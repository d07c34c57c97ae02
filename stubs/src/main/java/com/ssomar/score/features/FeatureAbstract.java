package com.ssomar.score.features;

import com.ssomar.score.menu.GUI;
import com.ssomar.score.splugin.SPlugin;
import java.util.*;
import lombok.*;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

/** Stand-in for SCore's feature base: an optional value under its key; bad values are reported. */
@Getter
@Setter
@AllArgsConstructor
public abstract class FeatureAbstract<T> implements FeatureInterface<Optional<T>, FeatureAbstract<T>> {
  private final FeatureParentInterface parent;
  private Optional<T> value;
  private final FeatureSettingsSCore settings;

  protected abstract T read(Object raw);

  protected abstract Object write(T value);

  @Override
  public String getName() { return settings.name(); }

  @Override
  public List<String> load(SPlugin plugin, ConfigurationSection config, boolean isPremiumLoading) {
    Object raw = config.get(getName());
    if (raw == null) return List.of();
    try {
      value = Optional.ofNullable(read(raw));
      return List.of();
    } catch (RuntimeException e) {
      return List.of("Invalid value for " + getName() + ": " + raw);
    }
  }

  @Override
  public void save(ConfigurationSection config) { config.set(getName(), value.map(this::write).orElse(null)); }

  @Override
  public FeatureInterface initItemParentEditor(GUI gui, int slot) {
    // Every feature shows as plain paper here, where SCore's editor gives each feature its own
    // icon and description.
    gui.getInventory().setItem(slot, new ItemStack(Material.PAPER));
    return this;
  }

  @Override
  public void updateItemParentEditor(GUI gui) {}
}

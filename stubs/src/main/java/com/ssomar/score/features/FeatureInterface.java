package com.ssomar.score.features;

import com.ssomar.score.menu.GUI;
import com.ssomar.score.splugin.SPlugin;
import java.util.List;
import org.bukkit.configuration.ConfigurationSection;

/** Stand-in for SCore's FeatureInterface: a setting under its YAML key, shown in an editor. */
public interface FeatureInterface<T, Y> {
  /** Returns the errors found, one text each. */
  List<String> load(SPlugin plugin, ConfigurationSection config, boolean isPremiumLoading);

  void save(ConfigurationSection config);

  T getValue();

  String getName();

  FeatureInterface initItemParentEditor(GUI gui, int slot);

  void updateItemParentEditor(GUI gui);
}

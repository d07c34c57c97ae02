package com.ssomar.score.sobject;

import com.ssomar.score.features.*;
import com.ssomar.score.splugin.SPlugin;
import java.util.*;
import lombok.*;
import org.bukkit.configuration.ConfigurationSection;

/** Stand-in for SCore's SObject: a plug-in's object with an id, read from a configuration. */
@Getter
@RequiredArgsConstructor
public abstract class SObject implements FeatureParentInterface {
  private final String id;

  /** Loads each feature; returns the errors found, one text each. */
  public List<String> load(SPlugin plugin, ConfigurationSection config, boolean isPremiumLoading) {
    List<String> errors = new ArrayList<>();
    for (FeatureInterface feature : getFeatures()) errors.addAll(feature.load(plugin, config, isPremiumLoading));
    return errors;
  }
}

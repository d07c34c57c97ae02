package com.ssomar.score.features;

import java.util.Optional;
import org.bukkit.configuration.ConfigurationSection;

/** Stand-in base of SCore's conditions features: a section of conditions; none set passes. */
public abstract class ConditionsFeature extends FeatureAbstract<ConfigurationSection> {
  protected ConditionsFeature(FeatureParentInterface parent, FeatureSettingsSCore settings) { super(parent, Optional.empty(), settings); }

  @Override
  protected ConfigurationSection read(Object raw) { return (ConfigurationSection) raw; }

  @Override
  protected Object write(ConfigurationSection value) { return value; }
}

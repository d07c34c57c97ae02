package com.ssomar.score.features.types;

import com.ssomar.score.features.*;
import java.util.Optional;

/** Stand-in for SCore's enum features: one constant of the enum, by name. */
public class EnumFeature<E extends Enum<E>> extends FeatureAbstract<E> {
  private final Class<E> type;

  public EnumFeature(FeatureParentInterface parent, Class<E> type, Optional<E> value, FeatureSettingsSCore settings) {
    super(parent, value, settings);
    this.type = type;
  }

  @Override
  protected E read(Object raw) { return Enum.valueOf(type, raw.toString().toUpperCase()); }

  @Override
  protected Object write(E value) { return value.name(); }
}

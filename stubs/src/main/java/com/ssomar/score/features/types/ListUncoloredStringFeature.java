package com.ssomar.score.features.types;

import com.ssomar.score.features.*;
import java.util.*;

/** Stand-in for SCore's ListUncoloredStringFeature: a list of texts, empty by default. */
public class ListUncoloredStringFeature extends FeatureAbstract<List<String>> {
  public ListUncoloredStringFeature(FeatureParentInterface parent, FeatureSettingsSCore settings) {
    super(parent, Optional.of(List.of()), settings);
  }

  @Override
  protected List<String> read(Object raw) { return ((List<?>) raw).stream().map(String::valueOf).toList(); }

  @Override
  protected Object write(List<String> value) { return value.isEmpty() ? null : value; }
}

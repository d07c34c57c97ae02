package com.ssomar.score.features;

import java.util.List;

/** Stand-in for SCore's FeatureParentInterface: what holds features. */
public interface FeatureParentInterface {
  List<FeatureInterface> getFeatures();

  void reset();
}

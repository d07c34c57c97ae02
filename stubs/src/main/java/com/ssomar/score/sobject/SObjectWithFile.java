package com.ssomar.score.sobject;

import com.ssomar.score.features.*;
import com.ssomar.score.splugin.SPlugin;
import lombok.Getter;

/** Stand-in for SCore's SObjectWithFile: an object read from the file at path. */
@Getter
public abstract class SObjectWithFile extends SObject {
  private final FeatureParentInterface parent;
  private final String path;

  public SObjectWithFile(SPlugin plugin, String id, FeatureParentInterface parent, FeatureSettingsSCore settings, String path, SObjectLoader<?> loader) {
    super(id);
    this.parent = parent;
    this.path = path;
  }

  public SObjectWithFile(SPlugin plugin, String id, FeatureSettingsSCore settings, String path, SObjectLoader<?> loader) {
    this(plugin, id, null, settings, path, loader);
  }
}

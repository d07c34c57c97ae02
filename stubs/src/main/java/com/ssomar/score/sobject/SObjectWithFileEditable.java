package com.ssomar.score.sobject;

import com.ssomar.score.features.*;
import com.ssomar.score.splugin.SPlugin;
import java.util.Map;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** Stand-in for SCore's SObjectWithFileEditable: an object with a file that the editor shows. */
public abstract class SObjectWithFileEditable<T, Y, Z> extends SObjectWithFile implements FeatureInterface<T, T> {
  public SObjectWithFileEditable(SPlugin plugin, String id, FeatureParentInterface parent, FeatureSettingsSCore settings, String path, SObjectLoader<?> loader) {
    super(plugin, id, parent, settings, path, loader);
  }

  public SObjectWithFileEditable(SPlugin plugin, String id, FeatureSettingsSCore settings, String path, SObjectLoader<?> loader) {
    super(plugin, id, settings, path, loader);
  }

  public abstract Map<FeatureInterface, Integer> getFeaturesMappingEditor();

  public abstract String getParentInfo();

  public abstract void reload();

  public abstract void openEditor(Player player);

  public abstract void openBackEditor(Player player);

  public abstract ItemStack getIconItem();

  public FeatureParentInterface cloneParent(FeatureParentInterface parentOfTheParent) { return this; }

  @Override
  public String getName() { return getId(); }
}

package com.ssomar.score.splugin;

import com.ssomar.score.config.Config;
import com.ssomar.score.sobject.SObject;
import org.bukkit.plugin.Plugin;

/** Stand-in for SCore's SPlugin: what SCore asks of a plug-in built on it. */
public interface SPlugin {
  String getShortName();

  String getNameWithBrackets();

  String getNameDesign();

  String getNameDesignWithBrackets();

  String getObjectName();

  String getObjectNameForPermission(SObject object);

  Plugin getPlugin();

  boolean isLotOfWork();

  int getMaxSObjectsLimit();

  Config getPluginConfig();

  void onReload(boolean fakeBooleanToDistinguishFromTheDefaultMethod);
}

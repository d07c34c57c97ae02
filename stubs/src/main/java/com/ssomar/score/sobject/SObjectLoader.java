package com.ssomar.score.sobject;

import com.ssomar.score.splugin.SPlugin;
import com.ssomar.score.utils.logging.Utils;
import java.io.File;
import java.util.*;
import lombok.RequiredArgsConstructor;
import org.bukkit.configuration.file.YamlConfiguration;

/** Stand-in for SCore's SObjectLoader: one object per .yml file, id = file name; a limit when not premium. */
@RequiredArgsConstructor
public abstract class SObjectLoader<T extends SObject> {
  private final SPlugin sPlugin;
  private final String folder;
  private final SObjectManager<T> manager;

  public abstract Optional<T> getObject(String id, String path, YamlConfiguration config, boolean isPremiumLoading);

  public void load() {
    boolean isPremium = !sPlugin.isLotOfWork();
    File[] files = new File(sPlugin.getPlugin().getDataFolder(), folder).listFiles((dir, name) -> name.endsWith(".yml"));
    if (files == null) return;
    Arrays.sort(files);
    for (File file : files) {
      if (!isPremium && manager.getLoadedObjects().size() >= sPlugin.getMaxSObjectsLimit()) {
        Utils.sendConsoleMsg(sPlugin.getNameDesign() + " &cThe free version loads " + sPlugin.getMaxSObjectsLimit() + " " + folder + " at most, the others are not loaded.");
        return;
      }
      String id = file.getName().substring(0, file.getName().length() - 4);
      getObject(id, file.getPath(), YamlConfiguration.loadConfiguration(file), isPremium).ifPresent(manager.getLoadedObjects()::add);
    }
  }

  public void reload() {
    manager.getLoadedObjects().clear();
    load();
  }
}

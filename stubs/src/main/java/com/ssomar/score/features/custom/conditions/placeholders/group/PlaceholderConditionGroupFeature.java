package com.ssomar.score.features.custom.conditions.placeholders.group;

import com.ssomar.score.features.*;
import java.util.List;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/** Stand-in for SCore's placeholder conditions: part1, %player% filled in, equals part2. */
public class PlaceholderConditionGroupFeature extends ConditionsFeature {
  public PlaceholderConditionGroupFeature(FeatureParentInterface parent, FeatureSettingsSCore settings) { super(parent, settings); }

  public boolean verifConditions(OfflinePlayer player, List<Player> messageReceivers) {
    return getValue().map(conditions -> {
      String part1 = conditions.getString("part1", "");
      // Only %player% is replaced and only equality tested; SCore supports more placeholders and
      // comparisons.
      return (player == null ? part1 : part1.replace("%player%", player.getName())).equals(conditions.getString("part2", ""));
    }).orElse(true);
  }
}

package com.ssomar.score.features.custom.conditions.player.parent;

import com.ssomar.score.features.*;
import com.ssomar.score.utils.placeholders.StringPlaceholder;
import java.util.List;
import org.bukkit.entity.Player;

/** Stand-in for SCore's player conditions: one plain condition, ifSneaking. */
public class PlayerConditionsFeature extends ConditionsFeature {
  public PlayerConditionsFeature(FeatureParentInterface parent, FeatureSettingsSCore settings) { super(parent, settings); }

  public boolean verifConditions(Player player, List<Player> messageReceivers, StringPlaceholder sp) {
    // Only ifSneaking is checked; SCore's other conditions and messages are ignored.
    return getValue().map(conditions -> !conditions.isSet("ifSneaking") || conditions.getBoolean("ifSneaking", false) == player.isSneaking()).orElse(true);
  }
}

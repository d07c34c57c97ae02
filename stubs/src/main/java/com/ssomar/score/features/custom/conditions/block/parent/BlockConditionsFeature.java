package com.ssomar.score.features.custom.conditions.block.parent;

import com.ssomar.score.features.*;
import com.ssomar.score.utils.messages.SendMessage;
import java.util.Optional;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for SCore's block conditions: one plain condition, ifIsPowered. */
public class BlockConditionsFeature extends ConditionsFeature {
  public BlockConditionsFeature(FeatureParentInterface parent, FeatureSettingsSCore settings) { super(parent, settings); }

  public boolean verifConditions(Block block, Optional<Player> player, SendMessage sendMessage, Event event) {
    // Only ifIsPowered is checked; player, event and messages are ignored, unlike SCore.
    return getValue().map(conditions -> !conditions.isSet("ifIsPowered") || conditions.getBoolean("ifIsPowered", false) == block.isBlockPowered()).orElse(true);
  }
}

package com.ssomar.score.features.custom.commands.player;

import com.ssomar.score.commands.runnable.ActionInfo;
import com.ssomar.score.features.*;
import com.ssomar.score.features.types.ListUncoloredStringFeature;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/** Stand-in for SCore's commands features: console commands, %player% the receiver or launcher. */
public class PlayerCommandsFeature extends ListUncoloredStringFeature {
  public PlayerCommandsFeature(FeatureParentInterface parent, FeatureSettingsSCore settings) { super(parent, settings); }

  public void runCommands(ActionInfo actionInfo, String objectName) {
    UUID playerId = actionInfo.getReceiverUUID() != null ? actionInfo.getReceiverUUID() : actionInfo.getLauncherUUID();
    Player player = playerId == null ? null : Bukkit.getPlayer(playerId);
    for (String command : getValue().get()) {
      // Only %player% is filled in; SCore's custom commands, delays and other placeholders are not
      // handled.
      Bukkit.dispatchCommand(Bukkit.getConsoleSender(), player == null ? command : command.replace("%player%", player.getName()));
    }
  }
}

package com.ssomar.score.sobject.menu;

import com.ssomar.score.menu.GUI;
import org.bukkit.entity.Player;

/** Stand-in for SCore's editor of a plug-in's objects: opens the given list menu. */
public class NewSObjectsManagerEditor {
  private static final NewSObjectsManagerEditor instance = new NewSObjectsManagerEditor();

  public static NewSObjectsManagerEditor getInstance() { return instance; }
  public void startEditing(Player player, GUI gui) { gui.openGUISync(player); }
}

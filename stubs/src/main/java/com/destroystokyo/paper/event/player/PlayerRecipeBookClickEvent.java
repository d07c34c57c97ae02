package com.destroystokyo.paper.event.player;

import lombok.*;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for Paper's PlayerRecipeBookClickEvent. */
@Getter
@RequiredArgsConstructor
public class PlayerRecipeBookClickEvent extends Event {
  private final Player player;
  /**
   * Final here, unlike Paper's event, whose recipe and makeAll can be changed.
   */
  private final NamespacedKey recipe;
  private final boolean makeAll;
}

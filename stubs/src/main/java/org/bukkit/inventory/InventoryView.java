package org.bukkit.inventory;

import lombok.*;
import org.bukkit.entity.HumanEntity;

/** Stand-in for Bukkit's InventoryView: the open inventory above the player's own. */
@Getter
@AllArgsConstructor
public class InventoryView {
  private final Inventory topInventory;
  private final Inventory bottomInventory;
  private final HumanEntity player;
}

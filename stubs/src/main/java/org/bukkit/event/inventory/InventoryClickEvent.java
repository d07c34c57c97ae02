package org.bukkit.event.inventory;

import lombok.*;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.*;

/** Stand-in for Bukkit's InventoryClickEvent: raw slots count the top inventory first. */
@Getter
@RequiredArgsConstructor
public class InventoryClickEvent extends Event {
  private final InventoryView view;
  private final int rawSlot;
  private final boolean shiftClick;

  public Inventory getInventory() { return view.getTopInventory(); }
  /**
   * Bukkit gives null for raw slot -999, a click outside the window. This stub has no such case.
   */
  public Inventory getClickedInventory() { return rawSlot < getInventory().getSize() ? getInventory() : view.getBottomInventory(); }

  public ItemStack getCurrentItem() {
    return getClickedInventory().getItem(rawSlot < getInventory().getSize() ? rawSlot : rawSlot - getInventory().getSize());
  }

  public HumanEntity getWhoClicked() { return view.getPlayer(); }
}

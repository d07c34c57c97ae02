package org.bukkit.event.inventory;

import lombok.*;
import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;

/** Stand-in for Bukkit's PrepareItemCraftEvent: a crafting grid changed. */
@Getter
@RequiredArgsConstructor
public class PrepareItemCraftEvent extends Event {
  private final CraftingInventory inventory;
}

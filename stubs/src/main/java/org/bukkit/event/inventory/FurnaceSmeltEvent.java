package org.bukkit.event.inventory;

import lombok.*;
import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's FurnaceSmeltEvent: a furnace block smelts a source into a result. */
@Getter
@AllArgsConstructor
public class FurnaceSmeltEvent extends Event {
  private final Block block;
  private final ItemStack source;
  @Setter
  private ItemStack result;
}

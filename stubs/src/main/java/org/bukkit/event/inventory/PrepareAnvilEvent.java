package org.bukkit.event.inventory;

import lombok.*;
import org.bukkit.event.Event;
import org.bukkit.inventory.*;

/** Stand-in for Bukkit's PrepareAnvilEvent: the inputs of an anvil changed. */
@Getter
@RequiredArgsConstructor
public class PrepareAnvilEvent extends Event {
  private final AnvilInventory inventory;
  @Setter
  private ItemStack result;
}

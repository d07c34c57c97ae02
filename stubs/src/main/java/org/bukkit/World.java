package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import lombok.*;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/** Stand-in for a Bukkit world: blocks made when asked for; dropped items vanish. */
@Getter
@RequiredArgsConstructor
public class World {
  private final String name;
  private final Map<String, Block> blocks = new HashMap<>();

  public Block getBlockAt(Location location) {
    return blocks.computeIfAbsent(location.getX() + "," + location.getY() + "," + location.getZ(), k -> new Block(location));
  }

  public void dropItemNaturally(Location location, ItemStack item) {}
}

package org.bukkit;

import lombok.*;
import org.bukkit.block.Block;

/** Stand-in for Bukkit's Location, on whole block coordinates. */
@Getter
@AllArgsConstructor
public class Location {
  private final World world;
  private final int x, y, z;

  public Block getBlock() { return world.getBlockAt(this); }
}

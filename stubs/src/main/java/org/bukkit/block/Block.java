package org.bukkit.block;

import lombok.*;
import org.bukkit.Location;

/** Stand-in for a Bukkit block: whether it is powered. */
@Getter
@Setter
@RequiredArgsConstructor
public class Block {
  private final Location location;
  private boolean blockPowered;
}

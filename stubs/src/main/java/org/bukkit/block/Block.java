package org.bukkit.block;

import lombok.*;
import org.bukkit.*;

/** Stand-in for a Bukkit block: its place, its type and whether it is powered. */
@Getter
@Setter
@RequiredArgsConstructor
public class Block {

    private final Location location;
    private Material type = Material.AIR;
    private boolean blockPowered;
}

package org.bukkit;

import java.util.*;
import lombok.*;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/** Stand-in for a Bukkit world: its blocks, made as they are asked for, and the items dropped in it. */
@Getter
@RequiredArgsConstructor
public class World {

    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    private final List<ItemStack> droppedItems = new ArrayList<>();

    public Block getBlockAt(Location location) {
        return blocks.computeIfAbsent(location.getX() + "," + location.getY() + "," + location.getZ(), k -> new Block(location));
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        droppedItems.add(item);
    }
}

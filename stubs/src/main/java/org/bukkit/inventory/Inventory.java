package org.bukkit.inventory;

import java.util.*;
import lombok.Getter;
import org.bukkit.Location;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/** Stand-in for a Bukkit inventory; a stack of amount 0 counts as empty, as on the server. */
@Getter
public class Inventory {
  private final InventoryType type;
  private final ItemStack[] slots;
  private final InventoryHolder holder;
  private final Location location;
  private final List<HumanEntity> viewers = new ArrayList<>();

  public Inventory(InventoryType type, int size, InventoryHolder holder, Location location) {
    this.type = type;
    this.slots = new ItemStack[size];
    this.holder = holder;
    this.location = location;
  }

  public int getSize() { return slots.length; }

  public ItemStack getItem(int slot) {
    ItemStack item = slots[slot];
    return item == null || item.getAmount() <= 0 || item.getType().isAir() ? null : item;
  }

  public void setItem(int slot, ItemStack item) { slots[slot] = item; }

  public ItemStack[] getContents() {
    ItemStack[] contents = new ItemStack[slots.length];
    for (int i = 0; i < slots.length; i++) contents[i] = getItem(i);
    return contents;
  }

  /** Tops up same-material stacks to 64 or fills empty slots in slot order; returns the rest. */
  public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
    HashMap<Integer, ItemStack> left = new HashMap<>();
    for (int i = 0; i < items.length; i++) {
      int amount = items[i].getAmount();
      for (int slot = 0; slot < slots.length && amount > 0; slot++) {
        if (getItem(slot) == null) slots[slot] = new ItemStack(items[i].getType(), 0);
        if (slots[slot].getType() != items[i].getType()) continue;
        // Every material stacks to 64 here, and stacks match by material alone. Bukkit uses each
        // material's own limit, such as 1 for a sword, and also compares item meta.
        int moved = Math.max(Math.min(amount, 64 - slots[slot].getAmount()), 0);
        slots[slot].setAmount(slots[slot].getAmount() + moved);
        amount -= moved;
      }
      if (amount > 0) left.put(i, new ItemStack(items[i].getType(), amount));
    }
    return left;
  }
}

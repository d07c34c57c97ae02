package org.bukkit.entity;

import java.util.UUID;
import lombok.Getter;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

/** Stand-in for Bukkit's HumanEntity: inventory, own 2x2 grid, cursor and open view. */
@Getter
public abstract class HumanEntity implements CommandSender, InventoryHolder {
  private final String name;
  private final UUID uniqueId;
  private final Location location;
  private final PlayerInventory inventory = new PlayerInventory(this);
  private final CraftingInventory crafting;
  private ItemStack itemOnCursor = new ItemStack(Material.AIR);
  private InventoryView openInventory;

  protected HumanEntity(String name, Location location) {
    this.name = name;
    this.uniqueId = UUID.nameUUIDFromBytes(name.getBytes());
    this.location = location;
    this.crafting = new CraftingInventory(InventoryType.CRAFTING, this, location);
    closeInventory();
  }

  public World getWorld() { return location.getWorld(); }
  public void setItemOnCursor(ItemStack item) { itemOnCursor = item == null ? new ItemStack(Material.AIR) : item; }

  /**
   * Swaps the open view without firing any event, unlike Bukkit, which fires InventoryCloseEvent
   * and InventoryOpenEvent.
   */
  public InventoryView openInventory(Inventory top) {
    if (openInventory != null) openInventory.getTopInventory().getViewers().remove(this);
    top.getViewers().add(this);
    openInventory = new InventoryView(top, inventory, this);
    return openInventory;
  }

  public void closeInventory() { openInventory(crafting); }
}

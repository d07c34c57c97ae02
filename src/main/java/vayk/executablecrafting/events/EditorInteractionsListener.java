package vayk.executablecrafting.events;

import com.ssomar.score.menu.GUI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Clicks with an editor open are cancelled; those in its chest go to it.
 */
public class EditorInteractionsListener implements Listener {

    @EventHandler
    public void onEditorClick(InventoryClickEvent event) {
        if (!(event.getInventory().getHolder() instanceof GUI gui)) return;
        event.setCancelled(true);
        if (event.getClickedInventory() == event.getInventory()) gui.clicked((Player) event.getWhoClicked(), event.getRawSlot());
    }
}

package vayk.executablecrafting.events;

import org.bukkit.event.Listener;

/**
 * Dialogs module, registered only when ExecutableCrafting.enableDialogsModule is set. It handles
 * no event yet.
 */
public class DialogsListener implements Listener {
}

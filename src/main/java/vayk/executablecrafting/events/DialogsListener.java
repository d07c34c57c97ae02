package vayk.executablecrafting.events;

import org.bukkit.event.Listener;

/**
 * Registered only with enableDialogsModule; it handles no event yet.
 */
public class DialogsListener implements Listener {
}

/*
 * Unlocks every recipe-book key registered so far for each joining player, so players who arrive
 * after a load also see the custom recipes.
 */
package vayk.executablecrafting.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import vayk.executablecrafting.recipeBooks.needtorework.RecipeBookManagement;

public class OnPlayerJoinListener implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        RecipeBookManagement.getInstance().discoverRecipes(event.getPlayer());
    }
}

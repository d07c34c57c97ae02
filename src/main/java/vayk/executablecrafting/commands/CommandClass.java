/*
 * Handles the plug-in command by its first argument, compared case-insensitively. reload reloads
 * the plug-in and confirms it, editor opens the recipe list editor for a player, and anything else
 * sends the usage message.
 */
package vayk.executablecrafting.commands;

import com.ssomar.score.configs.messages.MessageMain;
import com.ssomar.score.sobject.menu.NewSObjectsManagerEditor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import vayk.executablecrafting.ExecutableCrafting;
import vayk.executablecrafting.config.messages.Message;
import vayk.executablecrafting.customRecipes.RecipesEditor;

public class CommandClass implements CommandExecutor {

    private final ExecutableCrafting main;

    public CommandClass(ExecutableCrafting main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // An empty argument array gives an empty sub-command, which falls through to the usage
        // branch.
        String subCommand = args.length > 0 ? args[0].toLowerCase() : "";
        if (subCommand.equals("reload")) {
            main.onReload(true);
            sender.sendMessage(MessageMain.getInstance().getMessage(main, Message.RELOAD));
        } else if (subCommand.equals("editor")) {
            // Console and other non-player senders cannot open a chest editor, so they get the
            // player-only message instead.
            if (sender instanceof Player player) NewSObjectsManagerEditor.getInstance().startEditing(player, new RecipesEditor());
            else sender.sendMessage(MessageMain.getInstance().getMessage(main, Message.ONLY_PLAYER));
        } else {
            sender.sendMessage(MessageMain.getInstance().getMessage(main, Message.USAGE));
        }
        // Always reports the command as handled, so Bukkit never adds its own usage text from the
        // plugin description.
        return true;
    }
}

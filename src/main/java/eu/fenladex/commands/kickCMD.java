/*
 * Disconnects the player named by the first argument with a reason built from the remaining words,
 * after checking permission, argument count and whether that player is online, in that order, and
 * then confirms the kick to the sender.
 */
package eu.fenladex.commands;

import eu.fenladex.Main;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

/**
 * Kicks an online player, with system.kick.
 */
public class kickCMD extends Command {
    public kickCMD(String name) {
        super(name);
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("system.kick")) {
            sender.sendMessage(new TextComponent(Main.noperm));
        } else if (args.length == 0) {
            sender.sendMessage(new TextComponent(Main.prefix + " Benutze /kick <Spieler> [Grund]"));
        } else {
            ProxiedPlayer target = BungeeCord.getInstance().getPlayer(args[0]);
            if (target == null) {
                sender.sendMessage(new TextComponent(Main.prefix + " Der Spieler " + args[0] + " ist nicht online"));
            } else {
                // Cutting the joined string after the name and one space leaves only the reason:
                // for /kick C Zu laut, dropping 2 characters from "C Zu laut" gives "Zu laut";
                // with no extra words the fixed default is used.
                String reason = args.length > 1 ? String.join(" ", args).substring(args[0].length() + 1) : "Du wurdest gekickt";
                target.disconnect(new TextComponent(Main.prefix + " " + reason));
                sender.sendMessage(new TextComponent(Main.prefix + " " + target.getName() + " wurde gekickt: " + reason));
            }
        }
    }
}

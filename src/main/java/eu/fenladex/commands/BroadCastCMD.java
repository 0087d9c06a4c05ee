/*
 * Handles one proxy command: a sender without system.bc gets the no-permission text, an empty
 * argument list gets the usage line, and otherwise the words are broadcast after the prefix.
 */
package eu.fenladex.commands;

import eu.fenladex.Main;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;

/**
 * Broadcasts a message to everyone, with system.bc.
 */
public class BroadCastCMD extends Command {
    public BroadCastCMD(String name) {
        super(name);
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("system.bc")) {
            sender.sendMessage(new TextComponent(Main.noperm));
        } else if (args.length == 0) {
            sender.sendMessage(new TextComponent(Main.prefix + " Benutze /bc <Nachricht>"));
        } else {
            // Arguments are rejoined with single spaces, so /bc Hi du sends Hi du to the console
            // and every player.
            BungeeCord.getInstance().broadcast(new TextComponent(Main.prefix + " " + String.join(" ", args)));
        }
    }
}

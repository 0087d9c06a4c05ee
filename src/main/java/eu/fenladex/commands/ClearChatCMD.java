/*
 * Pushes older chat out of view by sending each online player 100 empty lines, then broadcasts who
 * cleared it; senders lacking system.cc get only the no-permission text.
 */
package eu.fenladex.commands;

import eu.fenladex.Main;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;

/**
 * Clears every player's chat, with system.cc.
 */
public class ClearChatCMD extends Command {
    public ClearChatCMD(String name) {
        super(name);
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("system.cc")) {
            sender.sendMessage(new TextComponent(Main.noperm));
        } else {
            // The player list is read again on each of the 100 rounds, so with two players online
            // 200 empty lines go out before the notice.
            for (int i = 0; i < 100; i++) {
                BungeeCord.getInstance().getPlayers().forEach(player -> player.sendMessage(new TextComponent("")));
            }
            BungeeCord.getInstance().broadcast(new TextComponent(Main.prefix + " Der Chat wurde von " + sender.getName() + " geleert"));
        }
    }
}

/*
 * Command that reports the calling player's proxy ping: a coloured chat line for low latency, plus
 * the bare number in the action bar on every call; non-player senders get the shared noplayer
 * message instead.
 */
package eu.fenladex.commands;

import eu.fenladex.Main;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class PingCMD extends Command {
    public PingCMD(String name) {
        // The constructor argument is ignored; the label is always ping.
        super("ping");
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (sender instanceof ProxiedPlayer) {
            ProxiedPlayer player = (ProxiedPlayer) sender;
            String pingText = "Dein Ping Beträgt ";
            String ms = "§7ms";
            // Under 20 ms is bright green and 20 to 49 ms is dark green. At 50 ms or more no chat
            // line is sent, only the action bar below. For example, a ping of 35 takes the second
            // branch.
            if (player.getPing() < 20) {
                player.sendMessage(new TextComponent(pingText + "§a " + player.getPing()+ " " +ms ));
            } else if(player.getPing() < 50){
                player.sendMessage(new TextComponent(pingText+"§2 "+player.getPing()+ " " +ms));
            }
            player.sendMessage(ChatMessageType.ACTION_BAR ,new TextComponent("§l"+player.getPing()+" §7ms"));


        } else {
            sender.sendMessage(new TextComponent(Main.noplayer));
        }
    }
}

/*
 * Stops the BungeeCord proxy after a countdown. execute hands all its work to a new thread,
 * keeping the one-second sleeps off the calling thread. A permitted player first sees chat
 * messages at 5 and 4. From 3 down to 0, each step goes to that player's action bar and is
 * broadcast to every connected player, and then the proxy is stopped. Non-player senders stop the
 * proxy at once, and players lacking system.shutdown only get the noperm message.
 */
package eu.fenladex.commands;

import eu.fenladex.Main;

import java.util.concurrent.TimeUnit;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class shutdownCMD extends Command {
    public shutdownCMD(String name) {
        super(name);
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        // The permission check also runs on this thread, so execute returns immediately and every
        // reply arrives asynchronously.
        new Thread(() -> {
            if (sender instanceof ProxiedPlayer) {
                ProxiedPlayer player = (ProxiedPlayer) sender;
                if (player.hasPermission("system.shutdown")) {
                    // The five sleeps, one after each of the 5, 4, 3, 2 and 1 steps, add up to the
                    // announced five seconds before stop() runs.
                    player.sendMessage(new TextComponent(Main.prefix + " Der Bungeecord wird in 5 sekunden gestoppt"));
                    try {
                        TimeUnit.SECONDS.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    player.sendMessage(new TextComponent(Main.prefix + " Der Bungeecord wird in 4 sekunden gestoppt"));
                    try {
                        TimeUnit.SECONDS.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    player.sendMessage(new TextComponent(Main.prefix + " Der Bungeecord wird in 3 sekunden gestoppt"));
                    // From three seconds on, the notice also reaches all players through
                    // broadcast, not only the issuing player.
                    player.sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(Main.prefix + " Der Bungeecord stopt in 3 sekunden!"));
                    BungeeCord.getInstance().broadcast(new TextComponent(Main.prefix + " Der Bungeecord stopt in 3 sekunden!"));
                    try {
                        TimeUnit.SECONDS.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    player.sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(Main.prefix + " Der Bungeecord stopt in 2 sekunden!"));
                    BungeeCord.getInstance().broadcast(new TextComponent(Main.prefix + " Der Bungeecord stopt in 2 sekunden!"));
                    try {
                        TimeUnit.SECONDS.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    player.sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(Main.prefix + " Der Bungeecord stopt in 1 sekunde!"));
                    BungeeCord.getInstance().broadcast(new TextComponent(Main.prefix + " Der Bungeecord stopt in 1 sekunde!"));
                    try {
                        TimeUnit.SECONDS.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    player.sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(Main.prefix + " Der Bungeecord stopt Jetzt!"));
                    BungeeCord.getInstance().broadcast(new TextComponent(Main.prefix + " Der Bungeecord stopt Jetzt!"));
                    // Runs on the worker thread after the last broadcast, so the final "Jetzt"
                    // message is sent before stop() is called.
                    shutdownplayer();
                } else {
                    player.sendMessage(new TextComponent(Main.noperm));
                }


            } else {
                // Console or any other non-player sender: no permission check and no countdown;
                // the proxy stops straight away.
                shutdownconsole();

            }
        }).start();
    }



    public void shutdownconsole() {
        BungeeCord.getInstance().stop();
    }
        public void shutdownplayer() {

        BungeeCord.getInstance().stop();
    }
}

/*
 * Answers any sender, with no permission check and ignoring all arguments, with the prefix
 * followed by the proxy's name and version as the running proxy reports them.
 */
package eu.fenladex.commands;

import eu.fenladex.Main;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;

/**
 * Tells the sender the proxy's name and version.
 */
public class BungeeCMD extends Command {
    public BungeeCMD(String name) {
        super(name);
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        sender.sendMessage(new TextComponent(Main.prefix + " Das Netzwerk läuft auf " + BungeeCord.getInstance().getName() + " " + BungeeCord.getInstance().getVersion()));
    }
}

/*
 * BungeeCord proxy plugin whose enable step runs the listener registration and then registers six
 * chat commands with the proxy's plugin manager. The static prefix and the two message strings
 * built from it are read directly by the command classes, so all command replies share the same
 * coloured tag.
 */
package eu.fenladex;

import eu.fenladex.commands.BroadCastCMD;
import eu.fenladex.commands.BungeeCMD;
import eu.fenladex.commands.ClearChatCMD;
import eu.fenladex.commands.PingCMD;
import eu.fenladex.commands.kickCMD;
import eu.fenladex.commands.shutdownCMD;

import net.md_5.bungee.api.plugin.Plugin;

public class Main extends Plugin {

    /**
     * Chat prefix using § colour codes. noplayer and noperm copy it once, at class initialisation,
     * so reassigning prefix later does not change those two messages.
     */
    public static String prefix = "§f[§a§lSystem§f]§7";
    public static String noplayer = prefix + " Nur ein spieler kann diesen command ausführen";
    public static String noperm = prefix + " Dazu hast du keine Rechte!";
    @Override
    public void onEnable() {
        registerlistener();
        registercommands();
    }

    public void registercommands() {
        // Each command is registered under the label passed to its constructor, except PingCMD,
        // which ignores the argument and fixes its label to ping itself.
        getProxy().getPluginManager().registerCommand(this, new PingCMD("ping"));
        getProxy().getPluginManager().registerCommand(this, new BungeeCMD("bungee"));
        getProxy().getPluginManager().registerCommand(this, new BroadCastCMD("bc"));
        getProxy().getPluginManager().registerCommand(this, new shutdownCMD("shutdown"));
        getProxy().getPluginManager().registerCommand(this, new kickCMD("kick"));
        getProxy().getPluginManager().registerCommand(this, new ClearChatCMD("cc"));
    }

    public void registerlistener() {
    }

    public void otherstuff() {
    }
}

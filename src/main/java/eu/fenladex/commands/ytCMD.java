/*
 * Command whose label comes from the constructor; executing it does nothing for any sender or
 * arguments.
 */
package eu.fenladex.commands;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;

public class ytCMD extends Command {
    public ytCMD(String name) {
        super(name);
    }

    @Override
    public void execute(CommandSender sender, String[] args) {

    }
}

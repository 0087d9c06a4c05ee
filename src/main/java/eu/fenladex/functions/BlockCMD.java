/*
 * Listener whose onMSG reads a chat event's message and discards it, changing nothing.
 */
package eu.fenladex.functions;

import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.Listener;

public class BlockCMD implements Listener {
    public void onMSG(ChatEvent e) {
        e.getMessage();
    }
}

/*
 * Integration tests that run the plugin's commands on the stub proxy and compare all text printed
 * to standard output with expected strings. A single proxy, shared by every test, loads plugins
 * from the target folder; each test calls run, which clears out earlier players, captures output
 * in a new buffer, adds players given as name:ping or name:ping:permissions, feeds the command
 * lines and returns the output with the prefix shortened to P and the no-permission text to
 * NOPERM.
 */
package eu.fenladex;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import net.md_5.bungee.BungeeCord;

import org.junit.Test;

/**
 * Runs the plugin's commands from its jar, in the stand-in proxy.
 */
public class PluginIT {
    private static final BungeeCord proxy = new BungeeCord(new File("target"));
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    // Runs the lines with only these players online; returns the output once it has last.
    private String run(String players, String last, String... lines) throws Exception {
        // Stopping disconnects players left by an earlier test; those lines are printed before the
        // buffer is reset and redirected, so they never reach this test's result.
        proxy.stop();
        out.reset();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Arrays.stream(players.split(" ")).forEach(proxy::addPlayer);
        Arrays.stream(lines).forEach(proxy::run);
        // Polls every 100 ms, at most 100 times, about ten seconds; an empty last is contained in
        // any string, so those tests return at once.
        for (int i = 0; i < 100 && !out.toString("UTF-8").contains(last); i++) {
            Thread.sleep(100);
        }
        // The no-permission text begins with the prefix text, so it must be replaced first, or it
        // would come out as P followed by the rest.
        return out.toString("UTF-8").replace("§f[§a§lSystem§f]§7 Dazu hast du keine Rechte!", "NOPERM").replace("§f[§a§lSystem§f]§7", "P");
    }

    @Test
    public void ping() throws Exception {
        assertEquals("[A] Dein Ping Beträgt §a 15 §7ms\n[A ACTION_BAR] §l15 §7ms\n[B] Dein Ping Beträgt §2 35 §7ms\n[B ACTION_BAR] §l35 §7ms\n"
                + "[C ACTION_BAR] §l80 §7ms\n[CONSOLE] P Nur ein spieler kann diesen command ausführen\n",
                run("A:15 B:35 C:80", "", "A: /ping", "B: /ping", "C: /ping", "ping"));
    }

    @Test
    public void bungee() throws Exception {
        assertEquals("[A] P Das Netzwerk läuft auf BungeeCord 1.21-R0.4\n", run("A:0", "", "A: /bungee"));
    }

    @Test
    public void broadcast() throws Exception {
        // The console line comes first and players follow in name order, because the stub's
        // broadcast writes to the console before walking its sorted player map.
        assertEquals("[B] NOPERM\n[A] P Benutze /bc <Nachricht>\n[CONSOLE] P Hi du\n[A] P Hi du\n[B] P Hi du\n",
                run("A:0:system.bc B:0", "", "B: /bc Hi", "A: /bc", "A: /bc Hi du"));
    }

    @Test
    public void kick() throws Exception {
        assertEquals("[B] NOPERM\n[A] P Benutze /kick <Spieler> [Grund]\n[A] P Der Spieler D ist nicht online\n"
                + "[C] disconnected: P Zu laut\n[A] P C wurde gekickt: Zu laut\n",
                run("A:0:system.kick B:0 C:0", "", "B: /kick A", "A: /kick", "A: /kick D", "A: /kick C Zu laut"));
    }

    @Test
    public void clearChat() throws Exception {
        String cleared = run("A:0:system.cc B:0", "", "B: /cc", "A: /cc");
        // 204 lines: B's refusal, 100 rounds of one empty line to each of two players, and three
        // broadcast lines.
        assertEquals(204, cleared.split("\n").length);
        assertEquals("[B] NOPERM\n[CONSOLE] P Der Chat wurde von A geleert\n[A] P Der Chat wurde von A geleert\n"
                + "[B] P Der Chat wurde von A geleert\n", cleared.replaceAll("\\[.\\] \n", ""));
    }

    @Test
    public void shutdown() throws Exception {
        assertEquals("[B] NOPERM\n", run("B:0", "[B]", "B: /shutdown"));
        assertEquals("[B] disconnected: Proxy stopped\n", run("B:0", "[B]", "shutdown"));
        String stop = "[A ACTION_BAR] stopt %1$s!\n[CONSOLE] stopt %1$s!\n[A] stopt %1$s!\n[B] stopt %1$s!\n";
        assertEquals("[A] wird in 5 sekunden gestoppt\n[A] wird in 4 sekunden gestoppt\n[A] wird in 3 sekunden gestoppt\n"
                + String.format(stop, "in 3 sekunden") + String.format(stop, "in 2 sekunden") + String.format(stop, "in 1 sekunde")
                + String.format(stop, "Jetzt") + "[A] disconnected: Proxy stopped\n[B] disconnected: Proxy stopped\n",
                run("A:0:system.shutdown B:0", "[B] disconnected", "A: /shutdown").replace("P Der Bungeecord ", ""));
    }
}

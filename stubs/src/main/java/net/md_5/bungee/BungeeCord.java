// Stand-in for the BungeeCord proxy, which no registry we reach serves: no network, no servers.
package net.md_5.bungee;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

/**
 * Loads ./plugins, puts players online and runs console lines until stopped.
 */
public class BungeeCord extends ProxyServer {
    private final Map<String, ProxiedPlayer> players = new ConcurrentSkipListMap<>();
    private final CommandSender console = sender(CommandSender.class, "CONSOLE", 0, null);
    private final PluginManager pluginManager = new PluginManager(this);
    private volatile boolean stopped;

    public BungeeCord(File plugins) {
        ProxyServer.setInstance(this);
        pluginManager.detectPlugins(plugins);
        pluginManager.loadPlugins();
        pluginManager.enablePlugins();
    }

    public static void main(String[] args) throws Exception {
        BungeeCord proxy = new BungeeCord(new File("plugins"));
        Arrays.stream(args).forEach(proxy::addPlayer);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        while (!proxy.stopped) {
            if (in.ready()) {
                proxy.run(in.readLine());
            } else {
                Thread.sleep(100);
            }
        }
    }

    public void addPlayer(String player) {
        String[] parts = player.split(":");
        String permissions = parts.length > 2 ? parts[2] : "";
        players.put(parts[0], sender(ProxiedPlayer.class, parts[0], Integer.parseInt(parts[1]), Arrays.asList(permissions.split(","))));
    }

    public void run(String line) {
        String[] parts = line.split(": /", 2);
        CommandSender sender = parts.length == 1 ? console : players.get(parts[0]);
        if (sender == null || !pluginManager.dispatchCommand(sender, parts[parts.length - 1])) {
            System.out.println("Unknown player or command: " + line);
        }
    }

    // A player, or with null permissions the console.
    private <T> T sender(Class<T> type, String name, int ping, Collection<String> permissions) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            switch (method.getName()) {
                case "getName":
                    return name;
                case "getPing":
                    return ping;
                case "hasPermission":
                    return permissions == null || permissions.contains(args[0]);
                case "sendMessage":
                    String end = args[0] == ChatMessageType.ACTION_BAR ? " ACTION_BAR] " : "] ";
                    System.out.println("[" + name + end + ((BaseComponent) args[args.length - 1]).toPlainText());
                    return null;
                case "disconnect":
                    System.out.println("[" + name + "] disconnected: " + ((BaseComponent) args[0]).toPlainText());
                    players.remove(name);
                default:
                    return null;
            }
        }));
    }

    public void broadcast(BaseComponent message) {
        console.sendMessage(message);
        players.values().forEach(player -> player.sendMessage(message));
    }

    public void stop() {
        players.values().forEach(player -> player.disconnect(new TextComponent("Proxy stopped")));
        stopped = true;
    }

    /**
     * Every config method answers false in this stub, unlike BungeeCord, which returns its loaded
     * configuration.
     */
    public ProxyConfig getConfig() {
        return (ProxyConfig) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ProxyConfig.class}, (self, method, args) -> false);
    }

    public String getName() { return "BungeeCord"; }
    public String getVersion() { return "1.21-R0.4"; }
    public Logger getLogger() { return Logger.getLogger("BungeeCord"); }
    public Collection<ProxiedPlayer> getPlayers() { return players.values(); }
    public ProxiedPlayer getPlayer(String name) { return players.get(name); }
    public PluginManager getPluginManager() { return pluginManager; }
    public CommandSender getConsole() { return console; }
    public File getPluginsFolder() { return new File("plugins"); }
    public int getOnlineCount() { return players.size(); }
    public Collection<String> getDisabledCommands() { return Arrays.asList(); }
    /**
     * Gives null in this stub, unlike BungeeCord, which returns the formatted message for the key.
     */
    public String getTranslation(String name, Object... args) { return null; }
    public ProxiedPlayer getPlayer(UUID uuid) { return null; }
    public Map<String, ServerInfo> getServers() { return null; }
    public ServerInfo getServerInfo(String name) { return null; }
    public ConfigurationAdapter getConfigurationAdapter() { return null; }
    public void setConfigurationAdapter(ConfigurationAdapter adapter) { }
    public ReconnectHandler getReconnectHandler() { return null; }
    public void setReconnectHandler(ReconnectHandler handler) { }
    /**
     * Does nothing in this stub, unlike BungeeCord, which disconnects every player with the reason
     * and shuts the proxy down.
     */
    public void stop(String reason) { }
    public void registerChannel(String channel) { }
    public void unregisterChannel(String channel) { }
    public Collection<String> getChannels() { return null; }
    public String getGameVersion() { return null; }
    public int getProtocolVersion() { return 0; }
    public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return null; }
    public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return null; }
    /**
     * Null in this stub, unlike BungeeCord, which returns its task scheduler, so a plugin calling
     * it gets null.
     */
    public TaskScheduler getScheduler() { return null; }
    /**
     * Does nothing in this stub, unlike BungeeCord, which sends the text to the console and every
     * player.
     */
    public void broadcast(String message) { }
    public void broadcast(BaseComponent... message) { }
    public Collection<ProxiedPlayer> matchPlayer(String name) { return null; }
    public Title createTitle() { return null; }
    public Unsafe unsafe() { return null; }
}

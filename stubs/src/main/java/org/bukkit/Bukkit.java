// Stand-in for the Bukkit API: static access to the running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static Server server;

    public static Server getServer() { return server; }
    /**
     * Overwrites any earlier server, while Bukkit's setServer throws once one is set.
     */
    public static void setServer(Server newServer) { server = newServer; }
    public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
    public static Player getPlayer(String name) { return server.getPlayer(name); }
    public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
    public static World getWorld(String name) { return server.getWorld(name); }
    public static void broadcastMessage(String message) { server.broadcastMessage(message); }
}

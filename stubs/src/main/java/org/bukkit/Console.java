// Console of the stand-in server: starts it with the worlds named as arguments and runs one line of standard input at a time.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Team;

public class Console {
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out, args);
        server.loadPlugins();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                run(server, line.trim());
            } catch (RuntimeException e) {
                server.print("Error in \"" + line + "\": " + e);
            }
        }
        server.disablePlugins();
    }

    public static void run(Server server, String line) {
        String[] w = line.split(" +");
        if (line.startsWith("/")) {
            server.dispatch(server.console, line);
            return;
        }
        if (w.length > 1 && w[1].startsWith("/")) {
            server.dispatch(player(server, w[0]), line.substring(line.indexOf('/')));
            return;
        }
        switch (w[0]) {
            case "" -> { }
            case "join" -> server.join(w[1]);
            case "quit" -> server.quit(player(server, w[1]));
            case "tp" -> player(server, w[1]).teleport(new Location(server.getWorld(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
                    Double.parseDouble(w[5]), w.length > 6 ? Float.parseFloat(w[6]) : 0, w.length > 7 ? Float.parseFloat(w[7]) : 0));
            case "click" -> server.click(player(server, w[1]), Integer.parseInt(w[2]));
            case "kill" -> server.kill(player(server, w[1]), w.length > 2 ? player(server, w[2]) : null);
            case "fall" -> server.fall(player(server, w[1]), Double.parseDouble(w[2]));
            case "wait" -> server.tick(Math.round(Double.parseDouble(w[1]) * 20));
            case "show" -> show(server, player(server, w[1]));
            case "block" -> server.print(server.getWorld(w[1]).getBlockAt(new Location(server.getWorld(w[1]),
                    Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]))).getType().toString());
            default -> server.print("Unknown line: " + line);
        }
    }

    private static Player player(Server server, String name) {
        Player player = server.getPlayer(name);
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    private static void show(Server server, Player p) {
        Team team = server.getScoreboardManager().getMainScoreboard().getEntryTeam(p.getName());
        PlayerInventory inventory = p.getInventory();
        server.print(p.getName() + " at " + p.getLocation() + ", " + p.getGameMode() + ", health " + p.getHealth() + ", food " + p.getFoodLevel()
                + ", level " + p.getShownLevel() + ", effects " + p.getActivePotionEffects() + ", team " + (team == null ? "none" : team.getName())
                + ", compass " + p.getCompassTarget() + ", held slot " + inventory.getHeldItemSlot());
        server.print("  armour (boots to helmet) " + Arrays.toString(inventory.getArmorContents()));
        for (int slot = 0; slot < 36; slot++) {
            if (inventory.getItem(slot) != null) server.print("  slot " + slot + ": " + inventory.getItem(slot));
        }
    }
}

package me.nolan.had;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Console;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server with the plug-in, as its console does, in a folder of its own.
 */
abstract class ServerTest {
    @TempDir
    File dir;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;
    Main main;

    @BeforeEach
    void start() throws Exception {
        server = new Server(dir, new PrintStream(out, true), "spawn", "maze");
        main = (Main) server.loadPlugins().get(0);
    }

    /** Runs console lines and returns what they printed. */
    String run(String... lines) {
        out.reset();
        for (String line : lines) Console.run(server, line);
        return out.toString();
    }

    Player player(String name) {
        return server.getPlayer(name);
    }

    File configFile() {
        return new File(dir, "plugins/HideAndSeek/config.yml");
    }

    /** alice, bob and carol join, and alice sets both spawns in maze. */
    void joinAndSetSpawns() {
        run("join alice", "join bob", "join carol", "tp alice maze 10.5 4 -20 90 0", "alice /had hidespawn",
                "tp alice maze -160 5 -170 180 10", "alice /had seekspawn");
    }

    /** Returns what the 12 s after /had start printed: the countdown and the first upgrade. */
    String startRound() {
        joinAndSetSpawns();
        run("alice /had start");
        return run("wait 12");
    }

    /** Names of the online players on the team, as HadTeams tells it. */
    List<String> team(String name) {
        return server.getOnlinePlayers().stream().filter(p -> main.getHadTeam().getTeam(p).equals(name)).map(Player::getName).collect(Collectors.toList());
    }
}

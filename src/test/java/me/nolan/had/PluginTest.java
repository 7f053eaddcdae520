/*
 * Checks plug-in enable and disable and the /had commands that store spawns in config.yml.
 * ServerTest.start already loads the plug-in before each test. Calling start again builds a new
 * server on the same folder, which acts as a restart that reads back the file written earlier.
 */
package me.nolan.had;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.Test;

class PluginTest extends ServerTest {
    @Test
    void enableWritesTheDefaultConfigAndMakesBothTeams() throws Exception {
        // out has not been reset since start, so it still holds the enable log.
        assertEquals("[INFO] Hide and Seek enabled\n", out.toString());
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(configFile().toPath()));
        Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
        assertEquals(ChatColor.GREEN, board.getTeam("hider").getColor());
        assertEquals(ChatColor.GRAY, board.getTeam("seeker").getColor());
        // Clearing out leaves only what disabling prints.
        out.reset();
        server.disablePlugins();
        assertEquals("[INFO] Hide and Seek disabled\n", out.toString());
    }

    @Test
    void enableKeepsAConfigThatExists() throws Exception {
        // The file written before the second start holds only maze.hider.x. Reading back 7.5 shows
        // enabling kept the file instead of overwriting it with the default.
        Files.writeString(configFile().toPath(), "maze:\n  hider:\n    x: 7.5\n");
        start();
        assertEquals(7.5, main.getHadTeam().gethiderSpawn().getX());
    }

    @Test
    void hidespawnStoresThePlayersSpotUnderTheWorldAcrossARestart() throws Exception {
        assertEquals("[to alice] [HAD] Hider spawn set!\n", run("join alice", "tp alice maze 10.5 4 -20 90 0", "alice /had hidespawn"));
        start();
        assertEquals("maze 10.5 4.0 -20.0 90.0 0.0", main.getHadTeam().gethiderSpawn().toString());
    }

    @Test
    void seekspawnStoresThePlayersSpotUnderTheWorld() {
        assertEquals("[to alice] [HAD] Seeker spawn set!\n", run("join alice", "tp alice spawn 1 2 3 45 5", "alice /had seekspawn"));
        // The saved path starts with the world name, so a spot in the spawn world goes under
        // spawn.seeker. maze.seeker stays unset, and getDouble reads 0 for a missing value.
        FileConfiguration saved = FileConfiguration.load(configFile());
        assertEquals(45, saved.getDouble("spawn.seeker.yaw"));
        assertEquals(5, saved.getDouble("spawn.seeker.pitch"));
        assertEquals(0, saved.getDouble("maze.seeker.yaw"));
    }

    @Test
    void hadAloneAnUnknownWordOrFromTheConsoleIsIgnored() {
        // Server.dispatch prints the usage whenever onCommand returns false. Empty output
        // therefore means the command returned true and sent nothing for a bare /had, an unknown
        // word or the console.
        assertEquals("", run("join alice", "alice /had", "alice /had dance", "/had hidespawn"));
    }
}

/*
 * Covers a round from /had start onward: the countdown, how players are placed and reset at round
 * start, the gate opening, the hider levels every 90 s, and how HadTeams reads spawns from the
 * config. Most tests go through startRound, which ends 12 s after /had start. The "0" countdown
 * line and the round start come at 11 s, so that is 1 s into the round.
 */
package me.nolan.had;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import me.nolan.had.teams.HadTeams;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class RoundTest extends ServerTest {
    @Test
    void startCountsDownFromTenASecondApartThenStartsTheRound() {
        run("join alice", "alice /had start");
        StringBuilder countdown = new StringBuilder();
        // Builds the expected lines for 10 down to 1, one line per second of the first wait.
        for (int i = 10; i > 0; i--) countdown.append("[all] [HAD] Game begins in ").append(i).append("!\n");
        assertEquals(countdown.toString(), run("wait 10"));
        // After 10 s (200 ticks) every number down to 1 has printed but the round has not begun.
        // The 0 line and the start come in the next second.
        assertFalse(main.isStart());
        assertEquals("[all] [HAD] Game begins in 0!\n", run("wait 1"));
        assertTrue(main.isStart());
    }

    @Test
    void roundStartSendsOneSeekerAndTheHidersToTheirSpawnsThenArmsTheSeekerAndOpensTheGate() {
        joinAndSetSpawns();
        for (Player p : server.getOnlinePlayers()) {
            // Low health, a long speed effect and a stick in slot 5 are set before the start, so
            // the assertions can show that round start clears each of them.
            p.setHealth(3);
            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 99999, 1));
            p.getInventory().setItem(5, new ItemStack(Material.STICK));
        }
        server.getWorld("maze").getBlockAt(new Location(server.getWorld("maze"), -168, 5, -179)).setType(Material.IRON_BARS);
        server.getWorld("maze").getBlockAt(new Location(server.getWorld("maze"), -167, 5, -179)).setType(Material.IRON_BARS);
        run("alice /had start", "wait 12");
        List<String> seekers = team("seeker");
        // Of the three joined players, round start makes exactly one a seeker and the other two
        // hiders.
        assertEquals(1, seekers.size());
        assertEquals(2, team("hider").size());
        for (String name : team("hider")) {
            Player hider = player(name);
            // This is the hider spawn that joinAndSetSpawns stored.
            assertEquals("maze 10.5 4.0 -20.0 90.0 0.0", hider.getLocation().toString());
            assertEquals(GameMode.ADVENTURE, hider.getGameMode());
            assertEquals(20, hider.getHealth());
            assertTrue(hider.getActivePotionEffects().isEmpty());
            assertNull(hider.getInventory().getItem(5));
        }
        Player seeker = player(seekers.get(0));
        assertEquals("maze -160.0 5.0 -170.0 180.0 10.0", seeker.getLocation().toString());
        assertEquals(GameMode.ADVENTURE, seeker.getGameMode());
        // 12 + 28 = 40 s after /had start, which is 29 s into the round, and the gate is still
        // shut. 0.1 s later it is AIR.
        assertEquals("IRON_BARS\nIRON_BARS\n", run("wait 28", "block maze -168 5 -179", "block maze -167 5 -179"));

        assertEquals("AIR\nAIR\n", run("wait 0.1", "block maze -168 5 -179", "block maze -167 5 -179"));
        assertEquals("[NETHERITE_BOOTS {PROTECTION_FALL=1}, DIAMOND_LEGGINGS {PROTECTION_FALL=1}, IRON_CHESTPLATE {PROTECTION_FALL=1}, IRON_HELMET {PROTECTION_FALL=1}]",
                Arrays.toString(seeker.getInventory().getArmorContents()));
        assertEquals("IRON_AXE {DAMAGE_ALL=1}", seeker.getInventory().getItem(0).toString());
        assertEquals(Material.CLOCK, seeker.getInventory().getItem(1).getType());
        assertEquals(GameMode.ADVENTURE, seeker.getGameMode());
    }

    @Test
    void hidersGetTheNextOfSixLevelsEveryNinetySecondsAndNoSeventh() {
        // The first of the six levels is announced within the 12 s of startRound.
        assertTrue(startRound().endsWith("[all] [HAD] Leather armor activated! (1/6)\n"));
        Player hider = player(team("hider").get(0));
        assertEquals("[LEATHER_BOOTS, LEATHER_LEGGINGS, LEATHER_CHESTPLATE, LEATHER_HELMET]", Arrays.toString(hider.getInventory().getArmorContents()));
        assertEquals("WOODEN_PICKAXE {FIRE_ASPECT=1}", hider.getInventory().getItem(0).toString());
        assertEquals("STICK \"COCAINE STICK\"", hider.getInventory().getItem(1).toString());

        // 89 s pass in silence and the second level comes 0.1 s later, which puts the levels about
        // 90 s apart.
        assertEquals("", run("wait 89"));
        assertEquals("[all] [HAD] Chanmail armor activated! (2/6)\n", run("wait 0.1"));
        assertEquals("[CHAINMAIL_BOOTS, CHAINMAIL_LEGGINGS, CHAINMAIL_CHESTPLATE, CHAINMAIL_HELMET]", Arrays.toString(hider.getInventory().getArmorContents()));
        assertEquals(Material.STONE_PICKAXE, hider.getInventory().getItem(0).getType());

        // 360 s is four more 90 s steps, bringing levels 3 to 6. The last of them adds speed and a
        // netherite axe.
        assertTrue(run("wait 360").endsWith("[all] [HAD] Netherite Diamond armor activated! Cycle complete. (6/6)\n"));
        assertEquals("NETHERITE_AXE {DAMAGE_ALL=1}", hider.getInventory().getItem(0).toString());
        assertEquals(PotionEffectType.SPEED, hider.getActivePotionEffects().iterator().next().getType());
        // 200 s more prints nothing, so there is no seventh level.
        assertEquals("", run("wait 200"));
    }

    @Test
    void playersWhoLeftMidRoundHoldUpNeitherTheGateNorTheOtherHidersUpgrades() {
        startRound();
        String seeker = team("seeker").get(0);
        List<String> hiders = team("hider");
        // The seeker and one hider quit, so they are no longer among the server's online players.
        run("quit " + seeker, "quit " + hiders.get(0));
        // 12 + 29 = 41 s after /had start the gate is open, the same time as when everyone stayed.
        assertEquals("AIR\n", run("wait 29", "block maze -168 5 -179"));
        // 29 + 61 = 90 s after startRound, the remaining hider still gets the second level and
        // keeps the stick from level one.
        assertEquals("[all] [HAD] Chanmail armor activated! (2/6)\n", run("wait 61"));
        assertEquals("STICK \"COCAINE STICK\"", player(hiders.get(1)).getInventory().getItem(1).toString());
    }

    @Test
    void teamLookupsAndSpawnsReadTheMazePartOfTheConfig() {
        HadTeams hadTeam = main.getHadTeam();
        // alice sets the hider spawn in maze and then again in the spawn world. The second call
        // goes under spawn.hider, so maze.hider still holds 1 2 3 4 5.
        run("join alice", "join bob", "join carol", "tp alice maze 1 2 3 4 5", "alice /had hidespawn", "tp alice spawn 9 9 9", "alice /had hidespawn");
        hadTeam.addPlayerhider(player("alice"));
        hadTeam.addPlayerseeker(player("bob"));
        assertEquals(List.of("hider", "seeker", "none"), List.of(hadTeam.getTeam(player("alice")), hadTeam.getTeam(player("bob")), hadTeam.getTeam(player("carol"))));
        // Setting main.config directly, without saving, shows HadTeams reads the live config each
        // time. Unset parts read as 0, so the seeker spawn has only z = -7.5.
        main.config.set("maze.seeker.z", -7.5);
        main.config.set("maze.center.y", 64);
        assertEquals("maze 1.0 2.0 3.0 4.0 5.0", hadTeam.gethiderSpawn().toString());
        assertEquals("maze 0.0 0.0 -7.5 0.0 0.0", hadTeam.getseekerSpawn().toString());
        assertEquals("maze 0.0 64.0 0.0 0.0 0.0", hadTeam.getCenter().toString());
    }
}

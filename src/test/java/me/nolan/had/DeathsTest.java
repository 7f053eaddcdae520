/*
 * Checks how deaths move players between teams and end a round. The test server is driven through
 * console lines, and wait seconds become ticks at 20 a second. startRound joins three players,
 * sets both spawns and lets the countdown run. kill, wait and fall lines then raise death, tick
 * and damage events for the plug-in to handle. Afterwards each test reads team lists, broadcasts,
 * locations, game modes and gear.
 */
package me.nolan.had;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class DeathsTest extends ServerTest {
    @Test
    void aHiderKilledByAPlayerTurnsSeekerFortySecondsLaterAndTheLastHiderEndsTheRound() {
        startRound();
        // team() keeps join order, so get(0) and get(1) are the first and second hiders in join
        // order, whichever player the round made seeker.
        String seeker = team("seeker").get(0), first = team("hider").get(0), last = team("hider").get(1);
        // A second name on the kill line makes that player the killer. The output holds no "was
        // slain by" line, which Server.kill would broadcast unless the plug-in sets the death
        // message to null.
        assertEquals("[all] [HAD] " + first + " has been eliminated by " + seeker + "!\n", run("kill " + first + " " + seeker));
        assertEquals(List.of(last), team("hider"));
        assertTrue(main.isStart());
        // 39.9 s is 798 ticks, 2 short of the 800 ticks (40 s) after which the killed hider joins
        // the seekers.
        run("wait 39.9");
        assertEquals(List.of(seeker), team("seeker"));
        run("wait 0.1");
        Player turned = player(first);
        assertEquals("seeker", main.getHadTeam().getTeam(turned));
        // This is the seeker spawn that joinAndSetSpawns stored, yaw 180 and pitch 10.
        assertEquals("maze -160.0 5.0 -170.0 180.0 10.0", turned.getLocation().toString());
        assertEquals(GameMode.ADVENTURE, turned.getGameMode());
        assertEquals("[NETHERITE_BOOTS {PROTECTION_FALL=1}, DIAMOND_LEGGINGS {PROTECTION_FALL=1}, IRON_CHESTPLATE {PROTECTION_FALL=1}, IRON_HELMET {PROTECTION_FALL=1}]",
                Arrays.toString(turned.getInventory().getArmorContents()));
        assertEquals("IRON_AXE {DAMAGE_ALL=1}", turned.getInventory().getItem(0).toString());
        // A kill with no killer keeps the plain "died" message, printed after the plug-in's own
        // broadcast.
        assertEquals("[all] [HAD] The final hider has been killed! Congrats seekers!\n[all] " + last + " died\n", run("kill " + last));
    }

    @Test
    void aSeekerLeavesTheTeamAndTheLastSeekersDeathEndsTheRoundForTheHiders() {
        startRound();
        String seeker = team("seeker").get(0), hider = team("hider").get(0);
        // After 40 s the hider has turned seeker, so the original seeker's death still leaves one
        // seeker and the round goes on.
        run("kill " + hider + " " + seeker, "wait 40", "kill " + seeker);
        assertEquals(List.of(hider), team("seeker"));
        assertTrue(main.isStart());
        assertEquals("[all] [HAD] The final seeker has been killed! Congrats hiders!\n[all] " + hider + " died\n", run("kill " + hider));
        assertFalse(main.isStart());
    }

    @Test
    void aHiderKilledJustBeforeTheRoundEndsIsNotTurnedSeekerAfterIt() {
        startRound();
        String seeker = team("seeker").get(0), hider = team("hider").get(0);
        // The seeker dies before the 40 s are up, so no seekers remain and the round ends. The
        // pending turn must then leave the hider on no team.
        run("kill " + hider + " " + seeker, "kill " + seeker, "wait 40");
        assertEquals("none", main.getHadTeam().getTeam(player(hider)));
        // Round end sends players to the first world's spawn (0, 64, 0), and the late turn does
        // not move the hider back to the maze.
        assertEquals("spawn 0.0 64.0 0.0 0.0 0.0", player(hider).getLocation().toString());
    }

    @Test
    void roundEndSendsEveryoneEmptiedToSpawnEmptiesTheTeamsClosesTheGateAndStopsTheUpgrades() {
        startRound();
        String seeker = team("seeker").get(0);
        // The round ends 0.6 s before the second upgrade level is due.
        run("wait 88.5", "kill " + seeker);
        for (Player p : server.getOnlinePlayers()) {
            assertEquals("spawn 0.0 64.0 0.0 0.0 0.0", p.getLocation().toString());
            assertEquals("[null, null, null, null]", Arrays.toString(p.getInventory().getArmorContents()));
            assertNull(p.getInventory().getItem(1));
            // The killed seeker respawned, and respawns are in adventure mode, while round end
            // puts the others in survival.
            assertEquals(p.getName().equals(seeker) ? GameMode.ADVENTURE : GameMode.SURVIVAL, p.getGameMode());
        }
        assertEquals(0, main.getHadTeam().hiderSize() + main.getHadTeam().seekerSize());
        // These two maze blocks are the gate, which RoundTest sees turn to AIR during a round.
        // After round end they are iron bars again.
        assertEquals("IRON_BARS\nIRON_BARS\n", run("block maze -168 5 -179", "block maze -167 5 -179"));
        // 100 s goes well past the second level's time (88.5 + 0.6 s). Empty output means no
        // upgrade or other broadcast fires once the round is over.
        assertEquals("", run("wait 100"));
    }

    @Test
    void respawnIsInAdventureMode() {
        run("join alice", "kill alice");
        assertEquals(GameMode.ADVENTURE, player("alice").getGameMode());
    }

    @Test
    void fallDamageIsCancelled() {
        // Server.fall lowers health by 6 unless the damage event is cancelled, so health 20 shows
        // the plug-in cancelled it.
        run("join alice", "fall alice 6");
        assertEquals(20, player("alice").getHealth());
    }
}

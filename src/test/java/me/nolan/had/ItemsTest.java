/*
 * Checks the items used by right-click. click selects a hotbar slot and raises a right-click-air
 * event, and the output shows the sounds and chat the plug-in sends back. Each cooldown is probed
 * just before and just after it should end.
 */
package me.nolan.had;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ItemsTest extends ServerTest {
    @Test
    void stickGivesSpeedForSevenSecondsThenCoolsDownForThreeMinutes() {
        run("join alice");
        Player alice = player("alice");
        alice.getInventory().setItem(1, new ItemStack(Material.STICK));
        assertEquals("[sound alice] ENTITY_TNT_PRIMED\n", run("click alice 1", "wait 2"));
        assertEquals("[SPEED amplifier 2 for 100 ticks]", alice.getActivePotionEffects().toString());
        assertEquals(179, alice.getShownLevel());
        // The chain sound marks a refused use during the cooldown. 6 s more makes 8 s since use,
        // past the 7 s effect.
        assertEquals("[sound alice] BLOCK_CHAIN_HIT\n", run("click alice 1", "wait 6"));
        assertTrue(alice.getActivePotionEffects().isEmpty());
        // Slot 5 is empty, so clicking it does nothing and prints nothing.
        assertEquals("", run("click alice 5"));
        // 2 + 6 + 171.9 = 179.9 s since use, just under the three-minute cooldown, so the stick is
        // still refused. Another 0.2 s (180.1 s) lets it work again.
        assertEquals("[sound alice] BLOCK_CHAIN_HIT\n", run("wait 171.9", "click alice 1"));
        assertEquals("[sound alice] ENTITY_TNT_PRIMED\n", run("wait 0.2", "click alice 1"));
    }

    @Test
    void clockPointsTheCompassAtTheNearestPlayerWithinSeventyBlocks() {
        run("join alice", "join bob", "join carol", "tp alice maze 0 5 0", "tp bob maze 12.8 5 0", "tp carol maze 0 5 40");
        Player alice = player("alice");
        alice.getInventory().setItem(1, new ItemStack(Material.CLOCK));
        // bob is 12.8 blocks from alice and shows as 12m. carol, 40 blocks away, is farther, so
        // bob is chosen and the compass points at him.
        assertEquals("[to alice] [HAD] 12m : bob\n[sound alice] BLOCK_SCAFFOLDING_PLACE\n", run("click alice 1"));
        assertEquals(player("bob").getLocation(), alice.getCompassTarget());
        // 29.9 s is still inside the clock's 30 s cooldown.
        assertEquals("[sound alice] BLOCK_CHAIN_HIT\n", run("wait 29.9", "click alice 1"));

        // With bob and carol both 71 blocks away, nobody is in range and the click prints nothing
        // at all. A player at exactly 70 blocks counts.
        assertEquals("", run("wait 0.2", "tp bob maze 71 5 0", "tp carol maze 0 5 -71", "click alice 1"));
        assertEquals("[to alice] [HAD] 70m : carol\n[sound alice] BLOCK_SCAFFOLDING_PLACE\n", run("tp carol maze 0 5 -70", "click alice 1"));
    }
}

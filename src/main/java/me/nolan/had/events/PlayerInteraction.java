/*
 * Turns two held items into abilities on right-click. A stick gives a short speed boost, and a
 * clock points the compass at the closest player in range and reports that player's name and
 * distance. Each successful use starts a DelayedCooldown task for the player. While the player is
 * on the plugin's delayed list, both items only play a blocked sound.
 */
package me.nolan.had.events;

import me.nolan.had.Main;
import me.nolan.had.Utils;
import me.nolan.had.tasks.DelayedCooldown;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerInteraction extends EventT {

    public PlayerInteraction(Main main) {
        super(main);
    }

    @EventHandler
    public void playerInteract(PlayerInteractEvent event){
        final Player p = event.getPlayer();
        // Only right-clicks, at air or at a block, count; left-clicks and physical actions are
        // ignored.
        if (p.getInventory().getItemInMainHand().getType() == Material.STICK && (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)) {
            if (main.delayed.contains(p)){
                p.playSound(p.getLocation(), Sound.BLOCK_CHAIN_HIT, 3, 3);
            } else {
                // 140 ticks is 7 seconds, and amplifier 2 gives Speed III.
                p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,140,2));
                p.playSound(p.getLocation(), Sound.ENTITY_TNT_PRIMED, 3, 3);
                // The task starts now and runs every 20 ticks, with 180 passed to it.
                new DelayedCooldown(main, p, 180).runTaskTimer(main, 0, 20);
            }
        }
        if (p.getInventory().getItemInMainHand().getType() == Material.CLOCK && (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)){
            if (main.delayed.contains(p)){
                p.playSound(p.getLocation(), Sound.BLOCK_CHAIN_HIT, 3, 3);
            } else {
                Player nearest = getNearest(p, 70d);
                // no player in range
                if (nearest == null) return;
                Double distanceto = p.getLocation().distance(nearest.getLocation());
                p.setCompassTarget(nearest.getLocation());
                // intValue truncates, so a distance of 12.9 blocks is shown as "12m".
                p.sendMessage(Utils.prefix + distanceto.intValue() + "m : " + nearest.getName());
                p.playSound(p.getLocation(), Sound.BLOCK_SCAFFOLDING_PLACE, 3, 3);
                new DelayedCooldown(main, p, 30).runTaskTimer(main,0,20);
            }
        }
    }

    /**
     * Scans the entities in a box reaching range blocks along each axis and keeps the player at
     * the smallest straight-line distance, or returns null if there is none. The corners of the
     * box lie beyond range, up to about 121 blocks when range is 70. On a tie the later entity
     * wins, because only a strictly greater distance is skipped, and players of either team count.
     */
    public Player getNearest(Player p, Double range){
        double distance = Double.POSITIVE_INFINITY;
        Player target = null;
        for (Entity entity : p.getNearbyEntities(range, range, range)){
            if (!(entity instanceof Player)) continue;
            double distanceto = p.getLocation().distance(entity.getLocation());
            if (distanceto > distance) continue;
            distance = distanceto;
            target = (Player) entity;
            if (hadTeam.seekerHasPlayer(p)) continue;
        }
        return target;
    }

}

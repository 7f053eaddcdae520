/*
 * Handles deaths, respawns and damage. A killed hider leaves the hider team and, if the round is
 * still running, comes back 800 ticks later as an equipped seeker at the seeker spawn. A killed
 * seeker just leaves its team. When either team becomes empty, the round ends through Main.stop
 * with the matching winner, and fall damage to players is cancelled at all times.
 */
package me.nolan.had.events;

import me.nolan.had.ItemUtils;
import me.nolan.had.Main;
import me.nolan.had.Utils;
import me.nolan.had.teams.HadTeams;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.PlayerInventory;

public class PlayerHurt implements Listener {

    private Main main;
    private HadTeams hadTeam;

    public PlayerHurt(Main main){
        this.main = main;
        this.hadTeam = main.getHadTeam();
    }

    @EventHandler
    public void playerDeath(PlayerDeathEvent event){
        Player p = event.getEntity();
        if (hadTeam.hiderHasPlayer(p)) {
            // if a player on hiders is killed, switch them over to seekers
            hadTeam.gethider().removeEntry(p.getName());
            // stop() clears the running flag, so if this death ended the round the respawn below
            // is skipped.
            if (hadTeam.hiderSize() == 0) main.stop(true);
            if (main.isStart()) {
                // if the game has started respawn the player in seekers
                main.getServer().getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the round may end during the 800 ticks (40
                        // seconds) before this runs.
                        if (!main.isStart()) return;
                        Utils.restorePlayer(p);
                        Utils.clearInventory(p);
                        p.setGameMode(GameMode.ADVENTURE);
                        PlayerInventory inventory = p.getInventory();
                        inventory.setHelmet(ItemUtils.createItem(Material.IRON_HELMET, Enchantment.PROTECTION_FALL));
                        inventory.setChestplate(ItemUtils.createItem(Material.IRON_CHESTPLATE, Enchantment.PROTECTION_FALL));
                        inventory.setLeggings(ItemUtils.createItem(Material.DIAMOND_LEGGINGS, Enchantment.PROTECTION_FALL));
                        inventory.setBoots(ItemUtils.createItem(Material.NETHERITE_BOOTS, Enchantment.PROTECTION_FALL));
                        inventory.addItem(ItemUtils.createItem(Material.IRON_AXE, Enchantment.DAMAGE_ALL));
                        p.teleport(hadTeam.getseekerSpawn());
                        // The player joins the seekers only here, so while waiting they are on
                        // neither team, and the seeker check below does not match this same death.
                        hadTeam.addPlayerseeker(p);
                    }
                }, 800L);
            }
        }
        if (hadTeam.seekerHasPlayer(p)){
            hadTeam.getseeker().removeEntry(p.getName());
            if (hadTeam.seekerSize() == 0) main.stop(false);
        }
        // With no killer, such as after a fall or lava, the default death message is left as it
        // is.
        if (event.getEntity().getKiller() != null){
            event.setDeathMessage(Utils.prefix + p.getName() + " has been eliminated by " + event.getEntity().getKiller().getName() + "!");
        }
    }

    @EventHandler
    public void respawn(PlayerRespawnEvent event){
        Player p = event.getPlayer();
        // Every respawn is put into adventure mode, whether or not a round is running.
        p.setGameMode(GameMode.ADVENTURE);
    }

    @EventHandler
    public void playerHurt(EntityDamageEvent e){
        if (e.getEntity() instanceof Player ){
            // Fall damage is cancelled for any player at any time, not only during a round.
            if (e.getCause() == EntityDamageEvent.DamageCause.FALL) e.setCancelled(true);
        }
    }
}

/*
 * Shared helpers: a chat prefix for plugin messages, a broadcast that adds it, and routines that
 * reset a player's vitals and empty their inventory between rounds.
 */
package me.nolan.had;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Utils {
    /**
     * The prefix ends in white, so the message text after it starts out white.
     */
    static public String prefix = ChatColor.GRAY + "[H" + ChatColor.WHITE + "A" + ChatColor.DARK_GRAY + "D] " + ChatColor.WHITE;

    static public void broadcastMessage(String message){
        Bukkit.broadcastMessage(prefix + message);
    }

    static public void restorePlayer(Player p){
        p.setFoodLevel(20);
        p.setHealth(20);
        for (PotionEffect effect : p.getActivePotionEffects()){
            p.removePotionEffect(effect.getType());
        }
        p.setFireTicks(0);
        // This always switches to survival, so callers that want adventure mode must set it after
        // this call.
        p.setGameMode(GameMode.SURVIVAL);
        p.setExp(0);
    }

    static public void clearInventory(Player p){
        PlayerInventory inventory = p.getInventory();
        inventory.clear();
        p.getInventory().setArmorContents(null);
    }

}

// Stand-in for the Bukkit API: a player on the stand-in server; what is sent to the player is printed.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements Entity, CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private Location location, compassTarget;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int foodLevel = 20, fireTicks, totalExperience, shownLevel;
    private float exp, fallDistance;
    private Player killer;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() { return name; }
    public Location getLocation() { return location; }
    public void teleport(Location to) { location = to; }
    public void sendMessage(String message) { Bukkit.getServer().print("[to " + name + "] " + message); }
    /**
     * Volume, pitch and place are ignored, and the sound is only printed by name.
     */
    public void playSound(Location at, Sound sound, float volume, float pitch) { Bukkit.getServer().print("[sound " + name + "] " + sound); }
    public PlayerInventory getInventory() { return inventory; }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode mode) { gameMode = mode; }
    public double getHealth() { return health; }
    /**
     * Any value is stored here, whereas Bukkit throws IllegalArgumentException for health below
     * zero or above the player's maximum.
     */
    public void setHealth(double newHealth) { health = newHealth; }
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int level) { foodLevel = level; }
    public void setFireTicks(int ticks) { fireTicks = ticks; }
    public void setExp(float progress) { exp = progress; }
    public void setTotalExperience(int total) { totalExperience = total; }
    public int getShownLevel() { return shownLevel; }
    public void sendExperienceChange(float progress, int level) { shownLevel = level; }
    public void setFallDistance(float distance) { fallDistance = distance; }
    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
    public void addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); }
    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
    public Location getCompassTarget() { return compassTarget; }
    public void setCompassTarget(Location target) { compassTarget = target; }
    public Player getKiller() { return killer; }
    public void setKiller(Player newKiller) { killer = newKiller; }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        // Only other online players are found here, whereas Bukkit also returns non-player
        // entities inside the box.
        for (Player other : Bukkit.getOnlinePlayers()) {
            Location at = other.location;
            if (other != this && at.getWorld() == location.getWorld() && Math.abs(at.getX() - location.getX()) <= x
                    && Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z) near.add(other);
        }
        return near;
    }

    /** One server tick: effects run down and end. */
    public void tick() {
        effects.replaceAll((type, effect) -> new PotionEffect(type, effect.getDuration() - 1, effect.getAmplifier()));
        effects.values().removeIf(effect -> effect.getDuration() <= 0);
    }
}

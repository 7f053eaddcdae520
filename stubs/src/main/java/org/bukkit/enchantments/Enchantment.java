// Stand-in for the Bukkit API: the enchantments the plug-in uses.
package org.bukkit.enchantments;

public enum Enchantment { DAMAGE_ALL, FIRE_ASPECT, PROTECTION_FALL }

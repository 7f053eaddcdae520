// Stand-in for the Bukkit API: the sounds the plug-in plays.
package org.bukkit;

public enum Sound { BLOCK_CHAIN_HIT, BLOCK_SCAFFOLDING_PLACE, ENTITY_TNT_PRIMED }

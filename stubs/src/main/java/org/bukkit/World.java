// Stand-in for the Bukkit API: a world by name, with a spawn and its blocks kept by position.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }
    public Location getSpawnLocation() { return new Location(this, 0, 64, 0); }

    public Block getBlockAt(Location at) {
        String key = (int) Math.floor(at.getX()) + "," + (int) Math.floor(at.getY()) + "," + (int) Math.floor(at.getZ());
        return blocks.computeIfAbsent(key, k -> new Block());
    }

    @Override
    public String toString() { return name; }
}

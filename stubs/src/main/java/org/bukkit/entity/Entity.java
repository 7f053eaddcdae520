// Stand-in for the Bukkit API: something with a place in a world.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
    Location getLocation();
}

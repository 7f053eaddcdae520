// Stand-in for the Bukkit API: a player died; the server broadcasts the death message after it.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent {
    private final Player player;
    private String deathMessage;

    public PlayerDeathEvent(Player player, String deathMessage) {
        this.player = player;
        this.deathMessage = deathMessage;
    }

    public Player getEntity() { return player; }
    public String getDeathMessage() { return deathMessage; }
    public void setDeathMessage(String message) { deathMessage = message; }
}

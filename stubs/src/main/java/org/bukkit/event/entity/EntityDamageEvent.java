// Stand-in for the Bukkit API: damage about to be dealt; the server deals none when it is cancelled.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent {
    public enum DamageCause { FALL }

    private final Entity entity;
    private final DamageCause cause;
    private boolean cancelled;

    public EntityDamageEvent(Entity entity, DamageCause cause) {
        this.entity = entity;
        this.cause = cause;
    }

    public Entity getEntity() { return entity; }
    public DamageCause getCause() { return cause; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}

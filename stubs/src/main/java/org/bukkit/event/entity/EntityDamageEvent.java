// Stand-in for the Bukkit API: damage about to be dealt; cancelled damage is not dealt.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent {
    public enum DamageCause { FALL }

    private final Entity entity;
    private final DamageCause cause;
    private final double damage;
    private boolean cancelled;

    public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
        this.entity = entity;
        this.cause = cause;
        this.damage = damage;
    }

    public Entity getEntity() { return entity; }
    public DamageCause getCause() { return cause; }
    public double getDamage() { return damage; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}

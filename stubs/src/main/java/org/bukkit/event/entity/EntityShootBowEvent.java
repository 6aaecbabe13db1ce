// Stand-in for the Spigot 1.8.8 server: an entity shoots an arrow with a bow.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityShootBowEvent extends Event {

    private final Entity entity;
    private final Entity projectile;
    private final float force;

    public EntityShootBowEvent(Entity entity, Entity projectile, float force) {
        this.entity = entity;
        this.projectile = projectile;
        this.force = force;
    }

    public Entity getEntity() {
        return entity;
    }

    public Entity getProjectile() {
        return projectile;
    }

    public float getForce() {
        return force;
    }
}

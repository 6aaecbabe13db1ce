// Stand-in for the Spigot 1.8.8 server: an entity in the world, with its id and place.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

    public static int count;

    private final int id = ++count;
    public Location location;
    private boolean dead;

    public Entity(Location location) {
        this.location = location;
    }

    public int getEntityId() {
        return id;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public boolean teleport(Entity entity) {
        return teleport(entity.location);
    }

    /**
     * Always null here, so isInsideVehicle is false; the server returns the ridden entity.
     */
    public Entity getVehicle() {
        return null;
    }

    public boolean isInsideVehicle() {
        return getVehicle() != null;
    }

    public void remove() {
        dead = true;
    }

    public boolean isDead() {
        return dead;
    }
}

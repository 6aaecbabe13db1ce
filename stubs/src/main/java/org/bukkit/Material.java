// Stand-in for the Spigot 1.8.8 server: the block types in use, with their 1.8 ids.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), WATER(8), STATIONARY_WATER(9), SPONGE(19), BED_BLOCK(26);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public boolean isSolid() {
        return this != AIR && this != WATER && this != STATIONARY_WATER;
    }
}

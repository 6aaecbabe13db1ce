// Stand-in for the Spigot 1.8.8 server: a world of blocks by whole coordinates, AIR where none was set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

    final Map<String, Material> blocks = new HashMap<String, Material>();

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Material getType(int x, int y, int z) {
        Material type = blocks.get(x + " " + y + " " + z);
        return type == null ? Material.AIR : type;
    }

    public void setType(int x, int y, int z, Material type) {
        blocks.put(x + " " + y + " " + z, type);
    }

    public void strikeLightning(Location location) {
        System.out.println("Lightning strikes at " + location);
    }
}

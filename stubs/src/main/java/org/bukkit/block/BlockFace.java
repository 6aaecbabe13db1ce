// Stand-in for the Spigot 1.8.8 server: the faces of a block in use.
package org.bukkit.block;

public enum BlockFace {
    UP(1), DOWN(-1);

    final int modY;

    BlockFace(int modY) {
        this.modY = modY;
    }
}

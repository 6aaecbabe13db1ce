// Stand-in for the Spigot 1.8.8 server: destroys entities.
package net.minecraft.server.v1_8_R3;

import java.util.Arrays;

public class PacketPlayOutEntityDestroy implements Packet {

    private final int[] ids;

    public PacketPlayOutEntityDestroy(int... ids) {
        this.ids = ids;
    }

    /**
     * Printing the ids is this stub's own; the server's packet defines no such text.
     */
    @Override
    public String toString() {
        return "destroy entities " + Arrays.toString(ids);
    }
}

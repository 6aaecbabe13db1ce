// Stand-in for the Spigot 1.8.8 server: spawns a player entity.
package net.minecraft.server.v1_8_R3;

import java.util.Locale;

public class PacketPlayOutNamedEntitySpawn implements Packet {

    /**
     * Read when printed, unlike the server's packet, which copies the entity's id and position
     * when built.
     */
    private final EntityPlayer player;

    public PacketPlayOutNamedEntitySpawn(EntityPlayer player) {
        this.player = player;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "spawn player %s (entity %d) at %.2f %.2f %.2f", player.getName(),
                player.getId(), player.locX, player.locY, player.locZ);
    }
}

// Stand-in for the Spigot 1.8.8 server: the NMS player entity, real or fake.
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

public class EntityPlayer {

    public int ping;
    public PlayerConnection playerConnection;
    public double locX, locY, locZ;
    private final int id = ++org.bukkit.entity.Entity.count;
    private final GameProfile profile;

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager) {
        this.profile = profile;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return profile.getName();
    }

    /**
     * Yaw and pitch are dropped here, while the server's entity stores them too.
     */
    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        locX = x;
        locY = y;
        locZ = z;
    }
}

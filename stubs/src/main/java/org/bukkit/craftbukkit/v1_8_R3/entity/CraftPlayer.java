// Stand-in for the Spigot 1.8.8 server: a player with its NMS EntityPlayer and connection.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.NetworkManager;
import net.minecraft.server.v1_8_R3.PlayerConnection;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

    private final EntityPlayer handle;

    /**
     * Unlike the server's, which wraps an existing EntityPlayer, this constructor builds a new one
     * with its own connection.
     */
    public CraftPlayer(String name, Location location) {
        super(name, location);
        WorldServer world = ((CraftWorld) location.getWorld()).getHandle();
        handle = new EntityPlayer(MinecraftServer.getServer(), world, new GameProfile(getUniqueId(), name),
                new PlayerInteractManager(world));
        handle.playerConnection = new PlayerConnection(new NetworkManager(this), handle);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public int getEntityId() {
        return handle.getId();
    }
}

/*
 * Builds a player entity on the server side and shows it to one client at a time by sending
 * packets straight to that client's connection; this class never adds the entity to a world. The
 * constructor fixes the name, a random UUID and the position. spawn sends the tab-list entry
 * before the spawn packet, and destroy removes the entity before removing the entry. getEntityId
 * gives the id that the client's attack packets carry when it hits this entity.
 */
package de.tallania.anticheat.utils;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.PlayerConnection;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class NPC {
	
	EntityPlayer npc;
	
	public NPC(String name, Location loc){
		WorldServer world = ((CraftWorld) loc.getWorld()).getHandle();
		// A fresh random UUID each time, so two bots given the same name are still distinct
		// profiles.
		npc = new EntityPlayer(MinecraftServer.getServer(), world, new GameProfile(UUID.randomUUID(), name), new PlayerInteractManager(world));
		npc.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
	}
	
	public int getEntityId(){
		return npc.getId();
	}
	
	// Only the player checked is shown the bot
	public void spawn(Player player){
		PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
		// The info entry goes first because a client draws a named player only once it knows the
		// profile from the tab list.
		connection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, npc));
		connection.sendPacket(new PacketPlayOutNamedEntitySpawn(npc));
	}
	
	public void destroy(Player player){
		PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
		// Removal runs in the reverse order: the entity first, then its tab-list entry.
		connection.sendPacket(new PacketPlayOutEntityDestroy(npc.getId()));
		connection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, npc));
	}

}

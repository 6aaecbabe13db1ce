/*
 * Watches one player's incoming packets by adding a Netty handler named AntiCheat just before the
 * server's packet_handler. Every packet passes readPacket first and is then passed on unchanged.
 * readPacket kicks the player when an attack packet targets the entity id of the bot stored for
 * him in Killaura.check. inject must run before uninject, since uninject reads the channel that
 * inject sets.
 */
package de.tallania.anticheat.utils;

import de.tallania.anticheat.AntiCheat;
import de.tallania.anticheat.compat.Killaura;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PacketReader {
	
	Player player;
	Channel channel;
	
	public PacketReader(Player player){
		this.player = player;
	}
	
	public void inject(){
		channel = ((CraftPlayer) player).getHandle().playerConnection.networkManager.channel;
		channel.pipeline().addBefore("packet_handler", "AntiCheat", new ChannelInboundHandlerAdapter(){
			
			@Override
			public void channelRead(ChannelHandlerContext ctx, Object packet) throws Exception {
				readPacket(packet);
				// Passing the packet on keeps the server handling it; without this call every
				// packet from the client would be swallowed here.
				super.channelRead(ctx, packet);
			}
		});
	}
	
	public void uninject(){
		if(channel.pipeline().get("AntiCheat") != null){
			channel.pipeline().remove("AntiCheat");
		}
	}
	
	// An attack on the bot that only this player's client was shown
	public void readPacket(Object packet) throws Exception {
		if(packet instanceof PacketPlayInUseEntity && ((PacketPlayInUseEntity) packet).a() == PacketPlayInUseEntity.EnumEntityUseAction.ATTACK){
			// The attacked entity's id is read by reflection from the packet's field a.
			Field field = packet.getClass().getDeclaredField("a");
			field.setAccessible(true);
			// When check holds no bot for this player, npc is null and the packet is ignored.
			NPC npc = Killaura.check.get(player);
			if(npc != null && field.getInt(packet) == npc.getEntityId()){
				AntiCheat.kickPlayer(player, "Killaura");
			}
		}
	}

}

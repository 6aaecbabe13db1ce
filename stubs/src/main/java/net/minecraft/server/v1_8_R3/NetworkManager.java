// Stand-in for the Spigot 1.8.8 server: the server's packet handler at the end of a player's channel pipeline.
package net.minecraft.server.v1_8_R3;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.embedded.EmbeddedChannel;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Player;

public class NetworkManager extends ChannelInboundHandlerAdapter {

    public final Channel channel;
    private final Player player;

    public NetworkManager(Player player) {
        this.player = player;
        channel = new EmbeddedChannel(new ChannelInitializer<Channel>() {
            @Override
            protected void initChannel(Channel channel) {
                channel.pipeline().addLast("packet_handler", NetworkManager.this);
            }
        });
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        // Only attacks on an online player become hits here, and every other packet is dropped;
        // the server hands each packet to its listener.
        if (msg instanceof PacketPlayInUseEntity
                && ((PacketPlayInUseEntity) msg).a() == PacketPlayInUseEntity.EnumEntityUseAction.ATTACK) {
            for (Player target : Bukkit.getOnlinePlayers()) {
                if (target.getEntityId() == ((PacketPlayInUseEntity) msg).a) {
                    Main.hit(player, target);
                }
            }
        }
    }
}

// Stand-in for the Spigot 1.8.8 server: a player's connection; each packet sent is printed as the client gets it.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {

    public final NetworkManager networkManager;
    public final EntityPlayer player;

    public PlayerConnection(NetworkManager networkManager, EntityPlayer player) {
        this.networkManager = networkManager;
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        System.out.println("[" + player.getName() + "] " + packet);
    }
}

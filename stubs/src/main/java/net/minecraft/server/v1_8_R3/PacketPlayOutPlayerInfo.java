// Stand-in for the Spigot 1.8.8 server: adds players to or removes them from the tab list.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerInfo implements Packet {

    public enum EnumPlayerInfoAction {
        ADD_PLAYER, REMOVE_PLAYER
    }

    private final EnumPlayerInfoAction action;
    private final EntityPlayer[] players;

    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
        this.action = action;
        this.players = players;
    }

    @Override
    public String toString() {
        StringBuilder names = new StringBuilder("player info " + action);
        for (EntityPlayer player : players) {
            names.append(' ').append(player.getName());
        }
        return names.toString();
    }
}

// Stand-in for the Spigot 1.8.8 server: a client uses (attacks) an entity.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInUseEntity implements Packet {

    public enum EnumEntityUseAction {
        ATTACK
    }

    int a;
    private final EnumEntityUseAction action;

    public PacketPlayInUseEntity(int a, EnumEntityUseAction action) {
        this.a = a;
        this.action = action;
    }

    public EnumEntityUseAction a() {
        return action;
    }
}

// Stand-in for the Spigot 1.8.8 server: the NMS world.
package net.minecraft.server.v1_8_R3;

public class WorldServer {
}

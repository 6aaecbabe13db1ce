// Stand-in for the Spigot 1.8.8 server: the NMS server.
package net.minecraft.server.v1_8_R3;

public class MinecraftServer {

    private static final MinecraftServer server = new MinecraftServer();

    public static MinecraftServer getServer() {
        return server;
    }
}

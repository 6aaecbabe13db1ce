// Stand-in for the Spigot 1.8.8 server: a title, a subtitle or their times.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {

    public enum EnumTitleAction {
        TITLE, SUBTITLE, TIMES
    }

    private final EnumTitleAction action;
    private final IChatBaseComponent text;
    private final int fadeIn, stay, fadeOut;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
        this(action, text, -1, -1, -1);
    }

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
        this.action = action;
        this.text = text;
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    @Override
    public String toString() {
        if (action == EnumTitleAction.TIMES) {
            return "title times " + fadeIn + " " + stay + " " + fadeOut;
        }
        return action.name().toLowerCase() + ": " + text;
    }
}

// Stand-in for the Spigot 1.8.8 server: a chat text (an interface on the server), read from its JSON by SnakeYAML.
package net.minecraft.server.v1_8_R3;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class IChatBaseComponent {

    private final String text;

    IChatBaseComponent(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text.replaceAll("§.", "");
    }

    public static class ChatSerializer {

        public static IChatBaseComponent a(String json) {
            // Keeps only the top-level text key, unlike the server's Gson parser, which reads the
            // whole component.
            return new IChatBaseComponent(String.valueOf(((Map<?, ?>) new Yaml().load(json)).get("text")));
        }
    }
}

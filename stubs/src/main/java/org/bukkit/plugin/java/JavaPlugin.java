// Stand-in for the Spigot 1.8.8 server: a plug-in, its name and commands filled from its plugin.yml.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

    public String name;
    public final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

    public String getName() {
        return name;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}

// Stand-in for the Spigot 1.8.8 server: a plug-in, its name, description and commands filled from its plugin.yml.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

    public String name;
    public PluginDescriptionFile description;
    public final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

    public String getName() {
        return name;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}

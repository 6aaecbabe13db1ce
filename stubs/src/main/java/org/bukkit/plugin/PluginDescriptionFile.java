// Stand-in for the Spigot 1.8.8 server: a plug-in's description, as its plugin.yml gives it.
package org.bukkit.plugin;

public final class PluginDescriptionFile {

    private final String version;

    public PluginDescriptionFile(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}

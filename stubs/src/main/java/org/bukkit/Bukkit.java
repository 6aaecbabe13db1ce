// Stand-in for the Spigot 1.8.8 server: the one server's players, ops, plug-in manager, scheduler and world.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    public static List<Player> players = new ArrayList<Player>();
    public static Set<String> ops = new HashSet<String>();
    public static PluginManager pluginManager = new PluginManager();
    public static BukkitScheduler scheduler = new BukkitScheduler();
    public static World world = new CraftWorld();

    public static Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<Player>(players);
    }

    /**
     * Only a whole name matches here, ignoring case; Bukkit also falls back to a name starting
     * with it.
     */
    public static Player getPlayer(String name) {
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }
}

// Stand-in for the Spigot 1.8.8 server: the order in which handlers see an event, LOWEST first.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}

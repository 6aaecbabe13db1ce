// Stand-in for the Spigot 1.8.8 server: a class with event handlers.
package org.bukkit.event;

public interface Listener {
}

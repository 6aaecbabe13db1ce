// Stand-in for the Spigot 1.8.8 server: a player places a block (no line of the stand-in places one).
package org.bukkit.event.block;

import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
}

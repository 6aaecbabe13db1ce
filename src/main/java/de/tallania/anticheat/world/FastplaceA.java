/*
 * Registers a block-place handler at MONITOR priority, which runs after other priorities, with an
 * empty body.
 */
package de.tallania.anticheat.world;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class FastplaceA implements Listener {
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlace(BlockPlaceEvent e){
	}
}

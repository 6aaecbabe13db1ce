// Stand-in for the Spigot 1.8.8 server: a player clicks.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEvent extends PlayerEvent {

    public PlayerInteractEvent(Player player) {
        super(player);
    }
}

/*
 * On join, sets the player's speedCheck and bedfuckerCheck entries in the shared AntiCheat maps to
 * zero and greets holders of the notify permission.
 */
package de.tallania.anticheat.listener;

import de.tallania.anticheat.AntiCheat;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener{

	
	/**
	 * MONITOR priority runs after other handlers.
	 */
	@EventHandler(priority=EventPriority.MONITOR)
	public void onJoin(PlayerJoinEvent event){
		Player player = event.getPlayer();
		AntiCheat.speedCheck.put(player, 0);
		AntiCheat.bedfuckerCheck.put(player, 0);
		if(event.getPlayer().hasPermission("system.notifiy")){
			player.sendMessage(AntiCheat.Prefix + "§cAnticheat-System eingeloggt.");
		}
	}
}

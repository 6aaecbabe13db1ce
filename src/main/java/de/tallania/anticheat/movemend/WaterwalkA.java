/*
 * Cancels a move that ends on air straight above water at the same height it began, unless the
 * player is in creative or spectator mode, may fly or is flying, or rides a vehicle. Online
 * players with the anticheat.notifiy permission and true under their UUID in settings.yml get a
 * message, unless the mover is a key in AntiCheat.notifyTicks.
 */
package de.tallania.anticheat.movemend;

import de.tallania.anticheat.AntiCheat;
import de.tallania.anticheat.compat.Reach;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class WaterwalkA implements Listener{
  public static String path = "plugins/Anticheat/settings.yml";

	/**
	 * MONITOR handlers run after every other priority, so this cancel comes after other listeners
	 * have acted.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onMove(PlayerMoveEvent event){
		Player player = event.getPlayer();
		Location to = event.getTo();
		Location from = event.getFrom();
		
		if(player.getGameMode() == GameMode.CREATIVE
				|| player.getGameMode() == GameMode.SPECTATOR){
			return;
		}
		if(player.getAllowFlight() || player.isFlying()){
			return;
		}
		if(player.getVehicle() != null){
			return;
		}
		Material under = to.getBlock().getRelative(BlockFace.DOWN).getType();
		// walking on the surface: water under the feet, air at them, neither sinking nor rising
		if((under == Material.WATER || under == Material.STATIONARY_WATER)
				&& to.getBlock().getType() == Material.AIR && to.getY() == from.getY()){
			event.setCancelled(true);
			for(Player players : Bukkit.getOnlinePlayers()){
			if((players.hasPermission("anticheat.notifiy") && !(AntiCheat.notifyTicks.containsKey(player)))){
			     // The file is read again for each permitted recipient; a UUID missing from it
			     // reads as false, so that player gets no message.
			     File file = new File(path);
			     FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			     if(cfg.getBoolean(players.getUniqueId().toString()) == true){
				players.sendMessage(AntiCheat.getPrefix() + "§a" + player.getName() + " §f-> §cWaterwalk §7[Ping: " + Reach.getPing(player) + "]");
			    }
			  }
			}
		}
	}
	
}

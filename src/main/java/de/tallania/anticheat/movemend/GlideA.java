/*
 * Flags a slow glide: a descending move of exactly 0.125 blocks with air one block below the
 * destination. The player then takes 2 damage, is lifted by their fall distance plus one block,
 * has the move cancelled and is recorded in AntiCheat.checksGlide, and staff are notified unless
 * the player is in notifyTicks.
 */
package de.tallania.anticheat.movemend;

import de.tallania.anticheat.AntiCheat;
import de.tallania.anticheat.compat.Reach;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class GlideA implements Listener{

	 public static String path = "plugins/Anticheat/settings.yml";
	
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.MONITOR)
	public void onCheck(PlayerMoveEvent event){
		Player player = event.getPlayer();
		Location to = event.getTo();
		Location from = event.getFrom();
		
		if(player.getGameMode() == GameMode.CREATIVE){
			return;
		}
		if(player.getVehicle() != null){
			return;
		}
		if(player.getAllowFlight()){
			return;
		}
		// Rising moves return here; level moves continue but cannot match the exact drop below.
		if(from.getY() < to.getY()){
			return;
		}
		// Exact double equality, so only a drop of exactly 0.125 matches: 70.0 to 69.875 gives
		// -0.125, while a drop of 0.12 or 0.13 does not.
		if(to.getY()-from.getY() == -0.125 && to.clone().subtract(0, 1, 0).getBlock().getType().equals(Material.AIR)){
			event.getPlayer().damage(2);
			// Lift is fall distance plus one from the current location: a fall distance of 3 moves
			// the player 4 blocks up.
			player.teleport(player.getLocation().add(0, player.getFallDistance()+1, 0));
			event.setCancelled(true);
			AntiCheat.checksGlide.put(player, true);
			for(Player players : Bukkit.getOnlinePlayers()){
			if((players.hasPermission("anticheat.notifiy") && !(AntiCheat.notifyTicks.containsKey(player)))){
		         File file = new File(path);
		         FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		         if(cfg.getBoolean(players.getUniqueId().toString()) == true){
			  players.sendMessage(AntiCheat.getPrefix() + "§a" + player.getName() + " §f-> §cGlide §7[Ping: " + Reach.getPing(player) + "]");
			  // Shows the block Y of the from location, not a travelled distance.
			  players.sendMessage(AntiCheat.getPrefix() + "§cDistance: §a" + event.getFrom().getBlockY());
			}
		   }
		}
	}
		
	}
}

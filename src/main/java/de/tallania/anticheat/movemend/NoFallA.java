/*
 * Flags a move as no-fall when the player reports being on ground while the three blocks below
 * them are all air, with zero fall distance and a step longer than 0.55 blocks. Moves with no
 * position change, allowed flight, creative mode, riding and rising moves are skipped first. A
 * match teleports the player 2 blocks above the destination without cancelling the move, sets
 * AntiCheat.checksNofall and notifies staff unless the player is in notifyTicks.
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
import org.bukkit.util.Vector;

public class NoFallA implements Listener{

   public static String path = "plugins/Anticheat/settings.yml";
	
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.MONITOR)
	public void onCheck(PlayerMoveEvent event){
		Player player = event.getPlayer();
		Location to = event.getTo();
		Location from = event.getFrom();
		
		Vector vec = to.toVector();
		// 3D step length between from and to.
		double distance = vec.distance(from.toVector());
		
		// A zero distance means only the head turned, so there is no step to judge.
		if(distance == 0){
			return;
		}
		
		if(player.getPlayer().getAllowFlight()){
			return;
		}
		if(player.getPlayer().getGameMode() == GameMode.CREATIVE){
			return;
		}
		if(player.getPlayer().getVehicle() != null){
			return;
		}
		// Only level or falling moves reach the check.
		if(from.getY() < to.getY()){
			return;
		}
		// Example: a player at y 70 who claims to be on ground while blocks at y 69, 68 and 67 are
		// air, with fall distance 0 and a 0.6-block step, meets every condition.
		if(player.getFallDistance() == 0 && distance > 0.55
				&& player.isOnGround() && player.getLocation().clone().add(0, -1, 0)
				.getBlock().getType() == Material.AIR
				&& player.getLocation().clone().add(0, -2, 0).
				getBlock().getType() == Material.AIR
				&& player.getLocation().clone().add(0, -3, 0)
				.getBlock().getType() == Material.AIR){
			// Uses the destination, not the current location, as the base for the 2-block lift.
			player.teleport(to.clone().add(0, 2, 0));
			AntiCheat.checksNofall.put(player, true);
			for(Player players: Bukkit.getOnlinePlayers()){
				if(players.hasPermission("anticheat.notifiy") && !AntiCheat.notifyTicks.containsKey(player)){
				  File file = new File(path);
				  FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				  if(cfg.getBoolean(players.getUniqueId().toString()) == true){
					players.sendMessage(AntiCheat.getPrefix() + "§a" + player.getName() + " §f-> §cNofall §7[Ping: " + Reach.getPing(player) + "]");
					players.sendMessage(AntiCheat.getPrefix() + "§cDistance: §a" + distance);
				}
			  }
			}
		}
	}
	
}

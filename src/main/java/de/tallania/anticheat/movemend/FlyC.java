/*
 * Flags a move as flying when a player with zero fall distance and air directly below their feet
 * block moves more than 0.6 blocks in one move event and is not on ground. Fewer exemptions than
 * FlyA apply: sponge underfoot, creative only, entity ID 100, riding and allowed flight. A match
 * cancels the move, teleports back, sets AntiCheat.checksFly and notifies staff unless the player
 * is in notifyTicks.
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
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class FlyC implements Listener{
  public static String path = "plugins/Anticheat/settings.yml";

	@EventHandler
	public void onMove(PlayerMoveEvent event){
		Player player = event.getPlayer();
		Location to = event.getTo();
		Location from = event.getFrom();
		
		Vector vec = to.toVector();
		double distance = vec.distance(from.toVector());
		
		if(player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.SPONGE)){
			return;
		}
		if(player.getGameMode().equals(GameMode.CREATIVE)){
			return;
		}
		if(player.getEntityId() == 100){
			return;
		}
		if(player.getVehicle() != null){
			return;
		}
		if(player.getAllowFlight()){
			return;
		}
		// Lower threshold than FlyA: a 0.65-block step passes here but not there, and air is
		// tested below the feet rather than at head height.
		if(player.getFallDistance() == 0
				&& player.getLocation().getBlock().getRelative(BlockFace.DOWN)
				.getType().equals(Material.AIR) && distance > 0.6){
			// The on-ground test comes after the movement test, so a grounded player who meets
			// every condition still leaves without action.
			if(player.isOnGround()){
				return;
			}else{
			event.setCancelled(true);
			player.teleport(event.getFrom());
			AntiCheat.checksFly.put(player, true);
			for(Player players : Bukkit.getOnlinePlayers()){
			if((players.hasPermission("anticheat.notifiy") && !(AntiCheat.notifyTicks.containsKey(player)))){
		         File file = new File(path);
		         FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		         if(cfg.getBoolean(players.getUniqueId().toString()) == true){
			  players.sendMessage(AntiCheat.getPrefix() + "§a" + player.getName() + " §f-> §cFly §7[Ping: " + Reach.getPing(player) + "]");
			  players.sendMessage(AntiCheat.getPrefix() + "§cBeobachten!");
		         }
			    }
			  }
			}
		}
	}
	
}

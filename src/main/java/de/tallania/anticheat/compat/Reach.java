/*
 * Cancels a player's melee hit and sets its damage to 0 when the target's feet are farther from
 * the attacker's eyes than 6 blocks in creative or 4 blocks otherwise, then notifies staff with
 * the notify permission whose UUID is true in the settings file. Every player-caused hit is first
 * handed to Criticals.doDamageEvent, whatever the distance. getPing reads a player's ping from the
 * server entity and is used by the other checks in their messages.
 */
package de.tallania.anticheat.compat;

import de.tallania.anticheat.AntiCheat;

import java.io.File;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Reach implements Listener{

	
	/**
	 * Reach limits in blocks, chosen by the attacker's game mode.
	 */
	double survivalDist = 4.0D;
	double creativeDist = 6.0D;
	  public static String path = "plugins/Anticheat/settings.yml";
	
	/**
	 * MONITOR priority runs this handler after handlers of every other priority.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onDamage(EntityDamageByEntityEvent event){
		if(event.getDamager() instanceof Player){
			Player player = (Player) event.getDamager();
			Criticals.doDamageEvent(event, player);
			Entity entity = event.getEntity();
			
			Location loc1 = player.getEyeLocation().clone();
			Location loc2 = entity.getLocation();
			
			// Eyes to the target's feet, so height counts: eyes at (0, 65.62, 0) and feet at (3,
			// 64, 0) give sqrt(9 + 2.6244) ≈ 3.41, within the survival limit of 4.
			double distance = getDistanceLocations(loc1, loc2);
			
			double distanceLimit = player.getGameMode() 
					== GameMode.CREATIVE ? this.creativeDist : this.survivalDist;
			if(distance > distanceLimit){
				event.setCancelled(true);
				event.setDamage(0D);
			}

			if(distance > distanceLimit){
				for(Player players : Bukkit.getOnlinePlayers()){
					if(players.hasPermission("anticheat.notifiy")){
					  File file = new File(path);
					  FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
					  if(cfg.getBoolean(players.getUniqueId().toString()) == true){
						players.sendMessage(AntiCheat.getPrefix() + "§a" + player.getName() + " §f-> §cKillAura§f/§cReach");
						players.sendMessage(AntiCheat.getPrefix() + "§cSeine Distance: §e" + distance);
					  }	
					}
				}
			}
		}
	}
	
	public double getDistanceLocations(Location loc1, Location loc2){
		double distance = 0D;
		double x1 = loc1.getX();
		double x2 = loc2.getX();
		double y1 = loc1.getY();
		double y2 = loc2.getY();
		double z1 = loc1.getZ();
		double z2 = loc2.getZ();
		
		// Straight-line distance in three dimensions; the worlds of the two locations are not
		// compared.
		distance = Math.sqrt((((y2-y1)*(y2-y1))+((x2-x1)*(x2-x1))+((z2-z1)*(z2-z1))));
		return distance;
	}
	
	
	/**
	 * The cast needs the CraftBukkit v1_8_R3 implementation, since ping is read from that server's
	 * player handle.
	 */
	public static Integer getPing(Player player){
		CraftPlayer pc = (CraftPlayer) player;
		EntityPlayer handle = pc.getHandle();
		return handle.ping;
	}
}

/*
 * Measures each move's horizontal step and, for a sneaking player with neither Speed nor Jump,
 * cancels the move, teleports the player back and notifies opted-in staff when the step exceeds
 * 0.24 blocks. A row of exemption checks runs first and returns early; each one must pass before
 * any distance test is reached. Death resets two shared AntiCheat counters for the player.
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
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class SpeedA implements Listener {
	
	
	/**
	 * Per-staff notification settings, keyed by UUID string and read from disk each time a message
	 * may be sent.
	 */
	public static String path = "plugins/Anticheat/settings.yml";
	
	
	@EventHandler (priority=EventPriority.MONITOR)
	public void onMove(PlayerMoveEvent event) {
			final Player player = event.getPlayer();
			Location to = event.getTo();
			Location from = event.getFrom();
			// Y is zeroed on both points so the distance is horizontal only; e.g. from (0, 64, 0)
			// to (0.3, 63, 0.4) gives 0.5.
			Vector vec = to.toVector().setY(0.0D);
			double distance = vec.distance(from.toVector().setY(0.0D));
			// skip when every block around head height is neither air nor water
			if (player.getLocation().clone().add(0, 2, 0).getBlock().getType() != Material.AIR && player.getLocation().clone().add(1, 2, 0).getBlock().getType() != Material.AIR &&  player.getLocation().clone().add(0, 2, 1).getBlock().getType() != Material.AIR && player.getLocation().clone().add(-1, 2, 0).getBlock().getType() != Material.AIR && player.getLocation().clone().add(0, 2, -1).getBlock().getType() != Material.AIR&& player.getLocation().clone().add(0, 2, 0).getBlock().getType() != Material.WATER &&  player.getLocation().clone().add(1, 2, 0).getBlock().getType() != Material.WATER &&  player.getLocation().clone().add(0, 2, 1).getBlock().getType() != Material.WATER && player.getLocation().clone().add(-1, 2, 0).getBlock().getType() != Material.WATER &&player.getLocation().clone().add(0, 2, -1).getBlock().getType() != Material.WATER) {
				return;
			}
			
			if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR) {
				return;
			}
			
			if (player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SPONGE) {
				return;
			}
			
			if (player.getAllowFlight() || player.isFlying()) {
				return;
			}
			
			if (player.getEntityId() == 200) {
				return;
			}
			if (player.getVehicle() != null) {
				return;
			}
			// Players still inside their post-damage invulnerability window are skipped.
			if (player.getNoDamageTicks() > 0) {
				return;
			}
			
			if (distance == 0.3864727374454 && distance >= 0.42) {
				event.setCancelled(true);
				event.getPlayer().teleport(event.getFrom());
				AntiCheat.checksSpeed.put(player, true);
				// The report is scheduled on the main thread 60 ticks later and uses the player
				// and distance captured now.
				Bukkit.getScheduler().scheduleSyncDelayedTask(AntiCheat.getInstance(), new Runnable() {	
					@Override
					public void run() {
						for (Player players : Bukkit.getOnlinePlayers()) {
								if (players.hasPermission("anticheat.notifiy") && !(AntiCheat.notifyTicks.containsKey(player))) {
									File file = new File(path);
									FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
									if (cfg.getBoolean(players.getUniqueId().toString())) {
										players.sendMessage(AntiCheat.getPrefix() + "§a" + player.getName() + " §f-> §cSpeed §7[Ping: "+Reach.getPing(player)+"]");	
										players.sendMessage(AntiCheat.getPrefix() + "§cSpeedA: §a" + distance);		
									}
								}
						}
					}
				}, 60L);
				}
			
			
			
			
			if (event.getPlayer().isSneaking()) {
				// Sneak limit is 0.24 blocks per move; a step of 0.25 flags, 0.24 does not.
				if (distance > 0.24) {
					if (!player.hasPotionEffect(PotionEffectType.SPEED) && !player.hasPotionEffect(PotionEffectType.JUMP)) {
						// Cancelling and teleporting to the from location together undo the step
						// for both server and client.
						event.setCancelled(true);
						event.getPlayer().teleport(event.getFrom());
						AntiCheat.checksSpeed.put(player, true);
						for (Player players : Bukkit.getOnlinePlayers()) {
								// Same notify rule as above: permission held, reported player
								// absent from notifyTicks, and the staff UUID set true in the
								// file.
								if (players.hasPermission("anticheat.notifiy") && !(AntiCheat.notifyTicks.containsKey(player))) {
									File file = new File(path);
									FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
									if (cfg.getBoolean(players.getUniqueId().toString())) {
										players.sendMessage(AntiCheat.getPrefix() + "§a" + player.getName() + " §f-> §cSpeedSneak §7[Ping: "+Reach.getPing(player)+"]");
										players.sendMessage(AntiCheat.getPrefix() + "§cDistance: §a" + distance);		
									}
							}
						}
					}
				}
			} 
	}

	/**
	 * Zeroes the speedCheck and bedfuckerCheck counters for the player who died; neither map is
	 * read in this class.
	 */
	@EventHandler (priority=EventPriority.MONITOR)
	public void onDeath(PlayerDeathEvent event) {
		Player player = event.getEntity();
		AntiCheat.speedCheck.put(player, 0);
		AntiCheat.bedfuckerCheck.put(player, 0);
	}
}

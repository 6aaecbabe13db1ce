/*
 * Computes each move's squared horizontal step and compares it with the value stored for the
 * previous move. The stored value is updated before the test, so every move that passes the
 * exemptions becomes the next baseline. The flag needs a scaled difference above 5, opposite signs
 * for the current and stored values, and the client reporting not on ground; it cancels the move,
 * teleports the player back, sets checksSpeed and notifies opted-in staff.
 */
package de.tallania.anticheat.movemend;

import de.tallania.anticheat.AntiCheat;

import java.io.File;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class SpeedD implements Listener {
	
	/**
	 * Per-player squared horizontal step from the last move that passed the exemptions.
	 */
	public HashMap<Player, Float> lastAccel = new HashMap<Player, Float>();
	public static String path = "plugins/Anticheat/settings.yml";
	
	@EventHandler(priority=EventPriority.MONITOR)
	public void onMove(PlayerMoveEvent event) {				
		Player player = event.getPlayer();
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
		if (player.getNoDamageTicks() > 0) {
			return;
		}

		// Both casts to float lose precision on large coordinates before the difference is
		// squared.
		float accelX = (float) (event.getTo().getX() - event.getFrom().getX());
		float accelZ = (float) (event.getTo().getZ() - event.getFrom().getZ());
		// Sum of the squared X and Z changes; e.g. dx 0.3 and dz 0.4 give 0.25.
		float accel = accelX * accelX + accelZ * accelZ;
		float lastAccel = this.lastAccel.getOrDefault(player, 0F);
		// Written before the test, so the baseline advances whether or not this move is flagged.
		this.lastAccel.put(player, accel);
		// Scaled by 1000 so small changes clear the threshold; e.g. 0.25 against 0.244 gives 6,
		// above 5.
		float diff = Math.abs(accel - lastAccel) * 1000F;
		if(diff > 5F && (accel > 0F && lastAccel < 0F || accel < 0F && lastAccel > 0F) && !player.isOnGround()) {
			event.setCancelled(true);
			player.teleport(event.getFrom());
			AntiCheat.checksSpeed.put(player, true);
			for (Player players : Bukkit.getOnlinePlayers()) {
				if (players.hasPermission("anticheat.notifiy") && !(AntiCheat.notifyTicks.containsKey(player))) {
					File file = new File(path);
					FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
					if (cfg.getBoolean(players.getUniqueId().toString())) {				
						players.sendMessage(AntiCheat.getPrefix() + "§a" + player.getName() + " §f-> §cSpeed");
						// The message shows the previous move's value, not the current one.
						players.sendMessage(AntiCheat.getPrefix() + "§cSpeedD: §a" + lastAccel);
					}
				}
			}
		}
	}
}

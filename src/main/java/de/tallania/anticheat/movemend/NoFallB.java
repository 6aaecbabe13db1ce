/*
 * Flags a player whose client reports landing while the server-side near-ground test found them
 * off the ground on this move and on the two moves before it. Ground history is kept per player in
 * two maps that shift by one on every move, and the shift happens before any exemption returns.
 * When a landing is flagged and the three blocks below the player are air, the player is moved two
 * blocks above the target and opted-in staff are told.
 */
package de.tallania.anticheat.movemend;

import de.tallania.anticheat.AntiCheat;
import de.tallania.anticheat.compat.Reach;
import de.tallania.anticheat.utils.PlayerUtils;

import java.io.File;
import java.util.HashMap;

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

public class NoFallB implements Listener {
   

	/**
	 * Result of PlayerUtils.isNearGround for each player's previous move; entries are never
	 * removed here.
	 */
	private HashMap<Player, Boolean> lastOnGround = new HashMap<Player, Boolean>();
	/**
	 * The near-ground result from two moves back, filled from lastOnGround as it shifts.
	 */
	private HashMap<Player, Boolean> lastLastOnGround = new HashMap<Player, Boolean>();
	
	/**
	 * Settings file read on each notification; a staff member's UUID string mapped to true turns
	 * their messages on.
	 */
	public static String path = "plugins/Anticheat/settings.yml";

	@EventHandler(priority = EventPriority.MONITOR)
	public void onNofall(PlayerMoveEvent event) {

		Player player = event.getPlayer();
		Location to = event.getTo();
		Location from = event.getFrom();

		// History shifts before the exemptions so skipped moves still advance it; a player seen
		// for the first time counts as off the ground for both earlier moves.
		boolean onGround = PlayerUtils.isNearGround(event.getTo());
		boolean lastOnGround = this.lastOnGround.getOrDefault(player, false);
		this.lastOnGround.put(player, onGround);
		boolean lastLastOnGround = this.lastLastOnGround.getOrDefault(player, false);
		this.lastLastOnGround.put(player, lastOnGround);
		
		if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR) {
			return;
		}
		
		if (player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SPONGE) {
			return;
		}
		
		if (player.getEntityId() == 200) {
			return;
		}
		
		if (player.getVehicle() != null) {
			return;
		}
		
		if (player.getAllowFlight()) {
			return;
		}
		
		// Upward moves end the check here, so only level or falling moves are tested.
		if (from.getY() < to.getY()) {
			return;
		}
		
		if (player.getNoDamageTicks() > 0) {
			return;
		}
		// Three server-side samples must all say "not near ground" while the client's own flag
		// says grounded; e.g. false, false, false with isOnGround true flags the move.
		if (!onGround && !lastOnGround && !lastLastOnGround && event.getPlayer().isOnGround()) {
			// The flag is recorded even when the air test below fails and no teleport follows.
			AntiCheat.checksNofall.put(player, true);
			if (player.getLocation().clone().add(0, -1, 0).getBlock().getType() == Material.AIR && player.getLocation().clone().add(0, -2, 0).getBlock().getType() == Material.AIR && player.getLocation().clone().add(0, -3, 0).getBlock().getType() == Material.AIR) {
					player.teleport(to.clone().add(0,2,0));
					for (Player players : Bukkit.getOnlinePlayers()) {
						// Players listed in AntiCheat.notifyTicks produce no message, and the
						// settings file is reloaded from disk once for each staff member with the
						// permission.
						if (players.hasPermission("anticheat.notifiy") && !(AntiCheat.notifyTicks.containsKey(player))) {
							File file = new File(path);
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							if (cfg.getBoolean(players.getUniqueId().toString())) {
							players.sendMessage(AntiCheat.getPrefix() + "§a" + player.getName() + " §f-> §cNofall §7[Ping: "+Reach.getPing(player)+"]");
							// Reports from.getY(), the height before this move.
							players.sendMessage(AntiCheat.getPrefix() + "§cDistance: §a" + from.getY());	
							}
						}
					}	
			}
		} 
	}
}

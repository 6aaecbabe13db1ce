/*
 * Counts each player's interactions in the shared Checks.cps map and, on the first click of a
 * window, schedules one delayed evaluation. Checks.readCPS marks players whose window is open, so
 * later clicks are only counted. More than 70 counted clicks starts a TimeHandler timer and
 * records the player in AntiCheat.checksFastClick.
 */
package de.tallania.anticheat.world;

import de.tallania.anticheat.AntiCheat;
import de.tallania.anticheat.utils.Checks;
import de.tallania.anticheat.utils.TimeHandler;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class FastClick implements Listener {

	public static String path = "plugins/Anticheat/settings.yml";
	
	@EventHandler
	public void onInteractCPS(PlayerInteractEvent e){
		final Player p =  e.getPlayer();
		
		if (!Checks.cps.containsKey(p)) {
			Checks.cps.put(p, 0);
		}
		
		final Checks checks = new Checks(p);
		checks.setCPS(checks.getCPS()+1);
		
		
		// Only the first click schedules the task; later clicks are counted above and then return,
		// so each window runs one evaluation.
		if (!Checks.readCPS.contains(p)) {
			Checks.readCPS.add(p);
		}else{
			return;
		}
		
		// Evaluate the collected clicks after one second
		Bukkit.getScheduler().scheduleSyncDelayedTask(AntiCheat.Instance, new Runnable() {
			
			public void run() {
				
				// A count of 71 is flagged, while exactly 70 falls to the else branch.
				if (checks.getCPS() > 70) {
					TimeHandler.onStartTime(p);
					Checks.readCPS.remove(p);
					checks.setCPS(0);
					
					for (Player players : Bukkit.getOnlinePlayers()) {
						
						if (players.hasPermission("anticheat.notifiy") && !AntiCheat.notifyTicks.containsKey(p)) {
							checks.setCPS(0);
							
							File file = new File(path);
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							
							cfg.getBoolean(p.getUniqueId().toString());
						}
						
						AntiCheat.checksFastClick.put(p, true);
					}
				}else{
					// Removing the player lets their next click open a fresh window.
					Checks.readCPS.remove(p);
					checks.setCPS(0);
				}
			}
		}, 20);
		
	}

}

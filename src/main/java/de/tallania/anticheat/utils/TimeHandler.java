/*
 * Schedules a one-shot task on the main server thread that, after a delay, removes the player from
 * five per-check maps held by AntiCheat.
 */
package de.tallania.anticheat.utils;

import de.tallania.anticheat.AntiCheat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TimeHandler {

	public static void onStartTime(final Player player){
		
		// The delay is in server ticks: 60*60 = 3600 ticks, three minutes at the nominal 20 ticks
		// per second.
		Bukkit.getScheduler().scheduleSyncDelayedTask(AntiCheat.Instance, new Runnable() {
			
			public void run() {
				
				if (AntiCheat.checksFastClick.containsKey(player)) {
					AntiCheat.checksFastClick.remove(player);
				}
				
				if (AntiCheat.checksFly.containsKey(player)) {
					AntiCheat.checksFly.remove(player);
				}
				
				if (AntiCheat.checksSpeed.containsKey(player)) {
					AntiCheat.checksSpeed.remove(player);
				}
				
				if (AntiCheat.checksNofall.containsKey(player)) {
					AntiCheat.checksNofall.remove(player);
				}
				
				if (AntiCheat.checksGlide.containsKey(player)) {
					AntiCheat.checksGlide.remove(player);
				}
				
			}
		}, 60*60);
	}
}

package de.tallania.anticheat.utils;

import org.bukkit.Location;
import org.bukkit.Material;

public class PlayerUtils {

	// A block that is not air within half a block under the location, across the player's width
	public static boolean isNearGround(Location location) {
		for (double x : new double[] {-0.3, 0.3}) {
			for (double z : new double[] {-0.3, 0.3}) {
				if (location.clone().add(x, -0.5, z).getBlock().getType() != Material.AIR) {
					return true;
				}
			}
		}
		return false;
	}
}

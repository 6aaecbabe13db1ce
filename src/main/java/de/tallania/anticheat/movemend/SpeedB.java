/*
 * Declares a Bukkit event listener holding a previous distance and ground flag, with no handler
 * methods.
 */
package de.tallania.anticheat.movemend;

import org.bukkit.event.Listener;

public class SpeedB implements Listener{

	private double lastDist;
	private boolean lastOnGround;
}

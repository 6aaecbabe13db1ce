/*
 * Listener holding ground-state history and a last vertical distance, declaring no handlers.
 */
package de.tallania.anticheat.movemend;

import org.bukkit.event.Listener;

public class FlyB implements Listener
{
	  private boolean lastOnGround = false;
	  private boolean lastLastOnGround = false;
	  private double lastDistY;
	  
}

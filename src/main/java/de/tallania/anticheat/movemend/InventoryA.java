/*
 * Listener type that declares no members or event handlers.
 */
package de.tallania.anticheat.movemend;

import org.bukkit.event.Listener;

public class InventoryA implements Listener{
}

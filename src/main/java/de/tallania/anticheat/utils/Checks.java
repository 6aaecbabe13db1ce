/*
 * Per-player click counts live in a static map shared by every instance.
 */
package de.tallania.anticheat.utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.entity.Player;

public class Checks {
	
	Player p;
	
	public static HashMap<Player, Integer> cps = new HashMap<Player, Integer>();
	public static ArrayList<Player> readCPS = new ArrayList<Player>();
	
	public Checks(Player p){
		this.p = p;
	}
	
	public int getCPS(){
		// Unboxing throws NullPointerException when no count was set for this player.
		return cps.get(p);
	}
	
	public void setCPS(int cps){
		Checks.cps.put(p, cps);
	}

}

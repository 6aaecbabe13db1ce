/*
 * Cancels a bed break when the block in the player's line of sight is not of the bed's type, and
 * alerts permitted players who opted in through the settings file.
 */
package de.tallania.anticheat.world;

import de.tallania.anticheat.AntiCheat;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BedFucker implements Listener {
	
	public static String path = "plugins/Anticheat/settings.yml";
	
	@EventHandler
	public void onBlockBreakBed(BlockBreakEvent event){
		Player player = event.getPlayer();
		
		if (event.getBlock().getType().equals(Material.BED_BLOCK)) {
			// A null transparent set treats only air as see-through, and the trace stops after
			// three blocks.
			Block block = player.getTargetBlock((java.util.HashSet<Byte>)null , 3);
			
			// A bed broken without looking at it is cancelled
			if (block.getTypeId() != event.getBlock().getTypeId()) {
				event.setCancelled(true);
				
				for (Player notify : Bukkit.getOnlinePlayers()) {
					
					if (notify.hasPermission("anticheat.notifiy")) {

						// Players present in notifyTicks trigger no alert.
						if (AntiCheat.notifyTicks.containsKey(player)) {
						}else{
							
							File file = new File(path);
							// The file is reread for each recipient, who is alerted only if their
							// UUID key is true.
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							
							if (cfg.getBoolean(notify.getUniqueId().toString())) {
								
								notify.sendMessage(AntiCheat.Prefix+"§cAntiCheat: BedFucker §7("+player.getName()+")");
								notify.sendMessage(AntiCheat.Prefix+"");
							
							}
						}
					}
				}
			}
		}
	}

}

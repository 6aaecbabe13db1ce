/*
 * Handles a player's melee damage event. When the attacker has fallen some distance but is neither
 * on the ground nor in a vehicle, it may cancel the hit, and it alerts staff who have the notify
 * permission and have opted in through the settings file.
 */
package de.tallania.anticheat.compat;

import de.tallania.anticheat.AntiCheat;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class Criticals implements Listener
{
  public static String path = "plugins/Anticheat/settings.yml";
  
  public static void doDamageEvent(EntityDamageByEntityEvent e, Player damager) {
    if (!(e.getDamager() instanceof Player))return;
    if (e.getCause() != EntityDamageEvent.DamageCause.ENTITY_ATTACK)return; 
    Player p = (Player)e.getDamager();
    if (isCritical(p)) {
     // A Y of 64.0 passes the % 1.0 test and 64.5 passes % 0.5, so a flagged attacker standing at
     // block or slab height over a solid block has the hit cancelled.
     if((p.getLocation().getY()%1.0==0.0||p.getLocation().getY()%0.5==0.0)&&p.getLocation().clone().subtract(0, 1, 0).getBlock().getType().isSolid()){
      e.setCancelled(true);
     }
     File file = new File(path);
     FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
      for(Player players: Bukkit.getOnlinePlayers()){
        if(players.hasPermission("anticheat.notifiy") && cfg.getBoolean(players.getUniqueId().toString()) == true){
          // Break ends the whole loop, so while the attacker is a notifyTicks key no later staff
          // member is told.
          if(AntiCheat.notifyTicks.containsKey(p)) break;
          players.sendMessage(AntiCheat.getPrefix()+"§a"+p.getName()+" §f-> §cCriticals §7[Ping: "+Reach.getPing(p)+"]");
       }
      }
    }
  }
  
  private static boolean isCritical(Player p) {
    if (p.getFallDistance()<=0||p.isOnGround()||p.isInsideVehicle()) return false; 
    return true;
  }
}

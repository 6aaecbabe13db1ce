/*
 * Rejects fully drawn bow shots that a player fires less than 500 ms after their previous
 * full-force shot, and tells staff about it. A static map keyed by player holds the time of the
 * last shot: the shoot handler reads and updates it, and the quit handler drops the entry. Staff
 * are each online player with the notify permission whose UUID is set true in the settings YAML,
 * which is reloaded from disk for every recipient.
 */
package de.tallania.anticheat.compat;

import de.tallania.anticheat.AntiCheat;

import java.io.File;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class FastBow implements Listener{
      public static String path = "plugins/Anticheat/settings.yml";
      /**
       * Value is 0 until the player's first full-force shot, then the time in milliseconds of
       * their most recent full-force shot.
       */
      static HashMap<Player, Long> lastbow = new HashMap<Player, Long>();
      
      
      @EventHandler
      public void onShot(EntityShootBowEvent event)
      {
        if (!(event.getEntity() instanceof Player))
          return;
        Player player = (Player)event.getEntity();
        if (!lastbow.containsKey(player))
          lastbow.put(player, 0L);
        // Only full-force shots are timed; partial draws return before the timestamp update, so
        // they neither trigger the check nor reset the interval.
        if (event.getForce() != 1.0D)
          return;
        if (lastbow.get(player) == 0L)
        {
          lastbow.put(player, System.currentTimeMillis());
        }
        else if (System.currentTimeMillis() - lastbow.get(player) < 500L)
        {
          event.getProjectile().remove();
          event.setCancelled(true);
          for(Player players: Bukkit.getOnlinePlayers()){
            if(players.hasPermission("anticheat.notifiy")){
             File file = new File(path);
             FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
             if(cfg.getBoolean(players.getUniqueId().toString()) == true){
              players.sendMessage(AntiCheat.getPrefix() + "§a" + player.getName() + " §f-> §cFastbow §7[Ping: " + Reach.getPing(player) + "]");
              players.sendMessage(AntiCheat.getPrefix() + "§cAktion verweigert.");
             }
            }
          }
        }
        // Runs after rejected shots too, so a player who keeps shooting stays blocked until 500 ms
        // pass after their latest attempt.
        lastbow.put(player, System.currentTimeMillis());
     }

      @EventHandler
      public void onQuit(PlayerQuitEvent event)
      {
        lastbow.remove(event.getPlayer());
      }

}

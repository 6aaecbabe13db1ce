/*
 * On a player's melee hit, spawns an NPC 1.5 blocks behind that player for 15 ticks, at most once
 * per 100 ticks per player. It also creates and injects a PacketReader for each joining player and
 * uninjects it on quit, keeping the readers in `packets`. The `checked` list enforces the
 * cooldown, and `check` maps each player to their current NPC so that despawn can find and destroy
 * it.
 */
package de.tallania.anticheat.compat;

import de.tallania.anticheat.AntiCheat;
import de.tallania.anticheat.utils.NPC;
import de.tallania.anticheat.utils.PacketReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.util.Vector;

public class Killaura implements Listener{
      
      /**
       * Players still inside their 100-tick cooldown; entries are added on a hit and removed by
       * the delayed task.
       */
      public static ArrayList<Player> checked = new ArrayList<>();
      /**
       * The NPC currently spawned for each player; spawn adds the entry and despawn removes it.
       */
      public static HashMap<Player, NPC> check = new HashMap<>();
      public static HashMap<Player, PacketReader> packets = new HashMap<>();
      
     @EventHandler
     public void onJoin(PlayerJoinEvent event){
       Player player = event.getPlayer();
       PacketReader reader = new PacketReader(player);
       reader.inject();
       packets.put(player, reader);
     }
     @EventHandler
     public void onQuit(PlayerQuitEvent event){
       Player player = event.getPlayer();
       // Quitting players with no stored reader are skipped, so uninject is only called on a
       // reader this class created.
       if(packets.containsKey(player)){
         PacketReader reader = packets.get(player);
         reader.uninject();
         
         packets.remove(player);
       }
     }
     
     @EventHandler
     public void onDamager(EntityDamageByEntityEvent event){
       if(event.getDamager() instanceof Player){
         Player player = (Player) event.getDamager();
         // Adding the player before performCheck and removing them 100 ticks (5 seconds at 20
         // ticks per second) later limits each player to one NPC spawn per window, however many
         // hits they land.
         if(!checked.contains(player)){
           checked.add(player);
           performCheck(player);
           Bukkit.getScheduler().runTaskLater(AntiCheat.Instance, new Runnable(){
      
      @Override
      public void run()
      {
        checked.remove(player);
      }
      
    }, 100);
         }
       }
     }
     public static void performCheck(Player player){
       spawn(player);
       Bukkit.getScheduler().runTaskLater(AntiCheat.Instance, new Runnable(){
      
      @Override
      public void run()
      {
        despawn(player);
      }
      
    }, 15);
     }
       
      public static void spawn(Player p) {
        NPC npc = new NPC(getRandomName(), getBlockBehind(p));
        npc.spawn(p);
        check.put(p, npc);
      }
      
      /**
       * The look direction is a unit vector, so multiplying by -1.5 points 1.5 blocks backwards; Y
       * is then forced to 1 whatever the pitch. Example: a player at (0, 64, 0) looking level
       * along +Z gives (0, 0, -1.5), then (0, 1, -1.5), so the NPC stands at (0, 65, -1.5).
       */
      public static Location getBlockBehind(Player player) {
        Location loc = player.getLocation();
        Vector vec = loc.getDirection().multiply(-1.5D);
        vec.setY(1);
  return loc.add(vec);
      }
      
      
      /**
       * nextInt(2) returns only 0 or 1, so one of the two fixed names is picked with equal chance
       * and st never stays empty.
       */
      public static String getRandomName() {
        String st = "";
        Random r = new Random();
        int zufall = r.nextInt(2);
        switch(zufall) {
          case 0:
            st = "jsads";
            break;
          case 1:
            st = "sdaidj";
            break;
        }
        return st;
      }
      
      /**
       * Does nothing when no NPC is recorded for the player.
       */
      public static void despawn(Player player){
        if(check.containsKey(player)){
          NPC npc = check.get(player);
          npc.destroy(player);  
          check.remove(player);
        }
      }
}

/*
 * Answers /checking <name> <type> for holders of Anticheat.notifiy by looking up the named online
 * player in the AntiCheat map for that detection type. A hit prints a detection message together
 * with the target's ping from Reach.getPing, and a miss prints that nothing was found. The command
 * always returns true, so Bukkit never adds its own usage text.
 */
package de.tallania.anticheat.commands;

import de.tallania.anticheat.AntiCheat;
import de.tallania.anticheat.compat.Reach;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CheckCMD implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        CommandSender player = sender;

        // Senders without the permission get no reply at all, since this if has no else branch.
        if(player.hasPermission("Anticheat.notifiy")) {
            if (args.length == 2) {
                // The name comes first and the check type second; the target must be online, or
                // the not-found message is sent.
                Player target = Bukkit.getPlayer(args[0]);

                if(target != null) {
                    if(args[1].equalsIgnoreCase("fly")) {
                        // Only key presence is tested, not the stored Boolean, so an entry holding
                        // false still reports a detection.
                        if(AntiCheat.checksFly.containsKey(target)) {
                            player.sendMessage(AntiCheat.Prefix + "§cFly wurde in den letzten 3 Minuten erkannt!");
                            player.sendMessage(AntiCheat.Prefix + "§7Ping von "+target.getName()+": "+Reach.getPing(target));
                        }else{
                            player.sendMessage(AntiCheat.Prefix + "§aKeine anzeichen gefunden.");
                        }
                    }else if(args[1].equalsIgnoreCase("nofall")) {
                        if(AntiCheat.checksNofall.containsKey(target)) {
                            player.sendMessage(AntiCheat.Prefix + "§cNofall wurde in den letzten 3 Minuten erkannt!");
                            player.sendMessage(AntiCheat.Prefix + "§7Ping von "+target.getName()+": "+Reach.getPing(target));
                        }else{
                            player.sendMessage(AntiCheat.Prefix + "§aKeine anzeichen gefunden.");
                        }
                    }else if(args[1].equalsIgnoreCase("speed")) {
                        if(AntiCheat.checksSpeed.containsKey(target)) {
                            player.sendMessage(AntiCheat.Prefix + "§cSpeed wurde in den letzten 3 Minuten erkannt!");
                            player.sendMessage(AntiCheat.Prefix + "§7Ping von "+target.getName()+": "+Reach.getPing(target));
                        }else{
                            player.sendMessage(AntiCheat.Prefix + "§aKeine anzeichen gefunden.");
                        }
                    }else if(args[1].equalsIgnoreCase("glide")) {
                        if(AntiCheat.checksGlide.containsKey(target)) {
                            player.sendMessage(AntiCheat.Prefix + "§cGlide wurde in den letzten 3 Minuten erkannt!");
                            player.sendMessage(AntiCheat.Prefix + "§7Ping von "+target.getName()+": "+Reach.getPing(target));
                        }else{
                            player.sendMessage(AntiCheat.Prefix + "§aKeine anzeichen gefunden.");
                        }
                    }else if(args[1].equalsIgnoreCase("Fastclick")){
                        if(AntiCheat.checksFastClick.containsKey(target)) {
                            player.sendMessage(AntiCheat.Prefix + "§cFastclick wurde in den letzten 3 Minuten erkannt!");
                            player.sendMessage(AntiCheat.Prefix + "§7Ping von "+target.getName()+": "+Reach.getPing(target));
                        }else{
                            player.sendMessage(AntiCheat.Prefix + "§aKeine anzeichen gefunden.");
                        }
                    }
                }else{
                player.sendMessage(AntiCheat.Prefix + "§cSpieler nicht gefunden.");
            }
            }else{
                // Any argument count other than 2 gets this syntax line, including a call with no
                // arguments.
                player.sendMessage(AntiCheat.Prefix + "§cSyntax: /checking <Name> <fly, glide, nofall, speed, fastclick>");
            }

        }
        return true;
    }
}

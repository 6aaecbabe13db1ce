/*
 * Handles the /anticheat command by branching on argument count. One argument lists modules, a
 * version line or the syntax, and only holders of the Anticheat.notifiy permission get this
 * output. Two arguments kick a named online player or toggle spectating of one. Any other count
 * prints an info banner to everyone. Spectating state lives in AntiCheat.spectate, so ending it
 * relies on the map entry that starting it created.
 */
package de.tallania.anticheat.commands;

import de.tallania.anticheat.AntiCheat;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AMCCMD implements CommandExecutor{

    @SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // "help" and any unknown word print the same syntax line, so only "module" and "version"
        // give other output.
        if(args.length == 1) {
        	CommandSender p = sender;
            if(p.hasPermission("Anticheat.notifiy")){
                if (args[0].equalsIgnoreCase("module")) {
                	p.sendMessage(AntiCheat.Prefix + "§5Aktive Module:");
                    p.sendMessage(AntiCheat.Prefix + "§aAnti Reach (Killaura)");
                    p.sendMessage(AntiCheat.Prefix + "§aAnti Fly (2x)");
                    p.sendMessage(AntiCheat.Prefix + "§aAnti Glide");
                    p.sendMessage(AntiCheat.Prefix + "§aAnti Speeds (4x)");
                    p.sendMessage(AntiCheat.Prefix + "§aAnti Nofall");
                    p.sendMessage(AntiCheat.Prefix + "§aAnti Waterwalk");
                    p.sendMessage(AntiCheat.Prefix + "§cAnti BedFucker (Inaktiv)");
                    p.sendMessage(AntiCheat.Prefix + "§aAnti Criticals");
                }else
                    if(args[0].equalsIgnoreCase("version")) {
                	p.sendMessage(AntiCheat.Prefix + "§cAnticheat version 1.2.4");
                }else
                    if (args[0].equalsIgnoreCase("help")) {
                    sender.sendMessage(AntiCheat.Prefix + "§cSyntax: §7/§5ac §7<§5module§7/§5version§7/§5help§7/§5kick§7/§5spectate§7>");
                }else{
                    p.sendMessage(AntiCheat.Prefix + "§cSyntax: §7/§5ac §7<§5module§7/§5version§7/§5help§7/§5kick§7/§5spectate§7>");
                }
            }else{
                p.sendMessage(AntiCheat.Prefix + "§cKeine Rechte!");
            }
        }else if(args.length == 2) {
            // The spectate branch needs a player sender because it uses p, while kick works from
            // the console through sender.
            Player p = sender instanceof Player ? (Player) sender : null;
            // Bukkit.getPlayer looks only among online players, so a name with no online match
            // gives null and the not-online reply.
            Player target = Bukkit.getPlayer(args[1]);
            if(args[0].equalsIgnoreCase("kick")){
                    if(sender.hasPermission("Anticheat.notifiy")){
                        if(target != null) {
                            target.kickPlayer(AntiCheat.Prefix + "§cDu wurdest Gekickt!");
                        }else{
                            sender.sendMessage(AntiCheat.Prefix + "§cDer Spieler §5" + args[1] + "§c ist nicht Online!");
                        }
                    }else{
                sender.sendMessage(AntiCheat.Prefix + "§cKeine Rechte!");
            }
		}else if(args[0].equalsIgnoreCase("spectate")){
			if(!p.hasPermission("Anticheat.notifiy")) {
				p.sendMessage(AntiCheat.Prefix + "§cKeine Rechte!");
			}else if(!AntiCheat.spectate.containsKey(p)) {
				if(target == null) {
					p.sendMessage(AntiCheat.Prefix + "§cDer Spieler §5" + args[1] + "§c ist nicht Online!");
					// Returning false makes Bukkit also show the command's usage text from the
					// descriptor, after the error message.
					return false;
				}
				AntiCheat.spectate.put(p, true);		
				p.getPlayer().setGameMode(GameMode.SPECTATOR);
				p.teleport(target);
				p.sendMessage(AntiCheat.Prefix + "§cDu spectatest jetzt §5" + target.getPlayer().getName());
			}else{
				// A second call, with any target name, ends spectating by switching to survival
				// and kicking the player; the entry is removed afterwards so the next call starts
				// spectating afresh.
				p.getPlayer().setGameMode(GameMode.SURVIVAL);
				p.kickPlayer(AntiCheat.Prefix + "§cDu wurdest gekickt da du den Spectator-Modus verlassen §chast!");
				AntiCheat.spectate.remove(p);
			}
		}else {
                    // Any other first word with two arguments lands here, and the usage shown
                    // covers only the spectate form.
                    p.sendMessage(AntiCheat.Prefix + "§cBenutze /ac spectate <Name>");
                }
        }else{
            // Zero, or three or more, arguments reach this banner, which checks no permission.
            sender.sendMessage(AntiCheat.Prefix + "§8»»»»»»»»»»»»«««««««««««««");
            sender.sendMessage(AntiCheat.Prefix + "§7» §4Anti-Mojang Cheats");
            sender.sendMessage(AntiCheat.Prefix + " ");
            sender.sendMessage(AntiCheat.Prefix + "§7» §cAnticheat v1.2.4");
            sender.sendMessage(AntiCheat.Prefix + "§7» §cDeveloped by Kestrel");
            sender.sendMessage(AntiCheat.Prefix + " ");
            sender.sendMessage(AntiCheat.Prefix + "§7» §7Copyright by Kestrel");
            sender.sendMessage(AntiCheat.Prefix + "§8»»»»»»»»»»»»«««««««««««««");
        }
        return true;
    }
}

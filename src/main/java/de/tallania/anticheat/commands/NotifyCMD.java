/*
 * Toggles a per-player notification flag stored under the player's UUID in a YAML file, reading
 * and rewriting the whole file on every call.
 */
package de.tallania.anticheat.commands;

import de.tallania.anticheat.AntiCheat;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class NotifyCMD implements CommandExecutor {

    /**
     * A relative path, so it resolves against the server's working directory.
     */
    public static String path = "plugins/Anticheat/settings.yml";

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders are ignored without a message.
        if(!(sender instanceof Player)) {
            return true;
        }
        Player player = (Player)sender;

        if(player.hasPermission("Anticheat.notifiy")) {
            File file = new File(path);
            FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

            // A missing key reads as false, so a player's first use switches notifications on.
            if(cfg.getBoolean(player.getUniqueId().toString()) == true) {
                cfg.set(player.getUniqueId().toString(), false);
                player.sendMessage(AntiCheat.Prefix + "§cDeine Benachrichtigungen sind nun aus!");
            }else{
                cfg.set(player.getUniqueId().toString(), true);
                player.sendMessage(AntiCheat.Prefix + "§cDeine Benachrichtigungen sind nun an!");
            }
            try {
                // The reply was already sent before saving, so a failed write only prints a stack
                // trace and the toggle is not stored.
                cfg.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}

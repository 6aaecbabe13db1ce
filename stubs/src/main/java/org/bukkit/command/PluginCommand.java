// Stand-in for the Spigot 1.8.8 server: a command from a plugin.yml, handed to its executor.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // Bukkit's execute also checks the permission and sends the usage when onCommand returns
        // false; this does neither.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}

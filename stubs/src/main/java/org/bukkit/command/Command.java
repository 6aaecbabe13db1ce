// Stand-in for the Spigot 1.8.8 server: a command (an abstract class on the server).
package org.bukkit.command;

public class Command {
}

// Stand-in for the Spigot 1.8.8 server: loads the plug-ins in plugins/, then plays the players' part, one action a line.
package org.bukkit.craftbukkit;

import io.netty.channel.embedded.EmbeddedChannel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URLClassLoader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Main {

    private static List<JavaPlugin> plugins;
    private static Map<String, PluginCommand> commands;
    /** The server console: it has every permission and is no player. */
    private static final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println("[console] " + message.replaceAll("§.", ""));
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        start();
        File[] jars = new File("plugins").listFiles();
        if (jars != null) {
            Arrays.sort(jars);
            for (File jar : jars) {
                if (jar.getName().endsWith(".jar")) {
                    load(jar);
                }
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        // Reads one action a line from standard input until stop, where CraftBukkit's Main parses
        // options and starts a networked server.
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            run(line);
        }
        stop();
    }

    /** A new, empty server. */
    public static void start() {
        plugins = new ArrayList<JavaPlugin>();
        commands = new HashMap<String, PluginCommand>();
        Bukkit.players = new ArrayList<Player>();
        Bukkit.ops = new HashSet<String>();
        Bukkit.pluginManager = new PluginManager();
        Bukkit.scheduler = new BukkitScheduler();
        Bukkit.world = new CraftWorld();
    }

    /** Loads a plug-in, a jar or a folder, through its plugin.yml, and enables it. */
    @SuppressWarnings("unchecked")
    public static void load(File file) {
        try {
            // A folder is accepted as well as a jar; the server's plug-in loader takes only jar
            // files.
            URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Main.class.getClassLoader());
            InputStream in = loader.findResource("plugin.yml").openStream();
            Map<String, Object> description = (Map<String, Object>) new Yaml().load(new InputStreamReader(in, "UTF-8"));
            in.close();
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
            plugin.name = (String) description.get("name");
            plugin.description = new PluginDescriptionFile(String.valueOf(description.get("version")));
            Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
            for (String name : declared == null ? Collections.<String>emptySet() : declared.keySet()) {
                PluginCommand command = new PluginCommand();
                plugin.commands.put(name.toLowerCase(), command);
                // A later plug-in's name or alias overwrites an earlier one here; the server keeps
                // the first and registers the other under a plugin-name prefix.
                commands.put(name.toLowerCase(), command);
                Object aliases = declared.get(name) == null ? null : declared.get(name).get("aliases");
                for (Object alias : aliases instanceof List ? (List<Object>) aliases : Collections.singletonList(aliases)) {
                    if (alias != null) {
                        commands.put(alias.toString().toLowerCase(), command);
                    }
                }
            }
            System.out.println("Enabling " + plugin.name + " v" + description.get("version"));
            plugins.add(plugin);
            plugin.onEnable();
        } catch (Exception e) {
            System.out.println("Error: cannot load " + file + ": " + e);
            e.printStackTrace();
        }
    }

    public static void stop() {
        for (JavaPlugin plugin : plugins) {
            System.out.println("Disabling " + plugin.getName());
            plugin.onDisable();
        }
    }

    /** One action of the players, as the README lists them. */
    public static void run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            if (w.length > 1 && w[1].startsWith("/")) {
                CommandSender sender = w[0].equals("console") ? console : player(w[0]);
                PluginCommand command = commands.get(w[1].substring(1).toLowerCase());
                if (command == null) {
                    sender.sendMessage("Unknown command. Type \"/help\" for help.");
                } else {
                    command.execute(sender, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
                }
                return;
            }
            switch (w[0]) {
            case "":
                break;
            case "join":
                // Each player joins at 0.5 64 0.5 facing yaw 0, where the server uses the saved
                // position or the world spawn.
                Player joined = new CraftPlayer(w[1], new Location(Bukkit.world, 0.5, 64, 0.5, 0, 0));
                Bukkit.players.add(joined);
                System.out.println(w[1] + " joined the game (entity " + joined.getEntityId() + ")");
                call(new PlayerJoinEvent(joined));
                break;
            case "quit":
                quit(player(w[1]));
                break;
            case "op":
                Bukkit.ops.add(w[1].toLowerCase());
                System.out.println("Opped " + w[1]);
                break;
            case "move":
                move(player(w[1]), w);
                break;
            case "sneak":
                player(w[1]).setSneaking(w[2].equals("on"));
                break;
            case "gamemode":
                player(w[1]).setGameMode(GameMode.valueOf(w[2].toUpperCase()));
                break;
            case "block":
                block(w, 1).setType(Material.valueOf(w[4].toUpperCase()));
                break;
            case "hit":
                hit(player(w[1]), player(w[2]));
                break;
            case "shoot":
                Player shooter = player(w[1]);
                Entity arrow = new Entity(shooter.getEyeLocation());
                Event shot = call(new EntityShootBowEvent(shooter, arrow, Float.parseFloat(w[2])));
                System.out.println(w[1] + (shot.isCancelled() ? "'s shot is cancelled" : " shoots")
                        + (arrow.isDead() ? ", the arrow is removed" : ""));
                break;
            case "click":
                Player clicker = player(w[1]);
                for (int i = count(w, 2); i > 0; i--) {
                    call(new PlayerInteractEvent(clicker));
                }
                break;
            case "break":
                Block block = block(w, 2);
                String type = block.getType().toString();
                if (call(new BlockBreakEvent(block, player(w[1]))).isCancelled()) {
                    System.out.println(w[1] + " cannot break the " + type);
                } else {
                    block.setType(Material.AIR);
                    System.out.println(w[1] + " breaks the " + type);
                }
                break;
            case "die":
                // Only the event is fired: the player is neither removed nor respawned and drops
                // nothing, unlike on the server.
                call(new PlayerDeathEvent(player(w[1])));
                System.out.println(w[1] + " died");
                break;
            case "attack":
                ((EmbeddedChannel) ((CraftPlayer) player(w[1])).getHandle().playerConnection.networkManager.channel)
                        .writeInbound(new PacketPlayInUseEntity(Integer.parseInt(w[2]), PacketPlayInUseEntity.EnumEntityUseAction.ATTACK));
                break;
            case "tick":
                // A tick here only counts down no-damage time and runs the scheduler; the server
                // also moves entities and updates the world.
                for (int i = count(w, 1); i > 0; i--) {
                    for (Player player : Bukkit.players) {
                        player.noDamageTicks = Math.max(0, player.noDamageTicks - 1);
                    }
                    Bukkit.scheduler.tick();
                }
                break;
            default:
                System.out.println("Unknown action: " + line);
            }
        } catch (RuntimeException e) {
            System.out.println("Error: cannot do \"" + line.trim() + "\": " + e);
        }
    }

    private static Player player(String name) {
        Player player = Bukkit.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /** The optional count at w[at], 1 when the line has none. */
    private static int count(String[] w, int at) {
        return w.length > at ? Integer.parseInt(w[at]) : 1;
    }

    private static Block block(String[] w, int at) {
        return Bukkit.world.getBlockAt(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]));
    }

    private static <T extends Event> T call(T event) {
        Bukkit.pluginManager.callEvent(event);
        return event;
    }

    /** move NAME X Y Z [YAW PITCH] [ground]: the move event sees the player still at from. */
    private static void move(Player player, String[] w) {
        boolean ground = w[w.length - 1].equals("ground");
        int numbers = w.length - (ground ? 3 : 2);
        Location from = player.getLocation();
        Location to = new Location(from.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]),
                Double.parseDouble(w[4]), numbers > 3 ? Float.parseFloat(w[5]) : from.getYaw(),
                numbers > 3 ? Float.parseFloat(w[6]) : from.getPitch());
        player.onGround = ground;
        player.fallDistance = ground ? 0 : player.fallDistance + (float) Math.max(0, from.getY() - to.getY());
        Location before = player.location;
        // A cancelled move just leaves the player at from, with no packet sent; the server
        // teleports him back to from.
        if (!call(new PlayerMoveEvent(player, from, to)).isCancelled() && player.location == before) {
            player.location = to;
        }
        if (player.location != to) {
            System.out.println(w[1] + " is at " + player.location);
        }
    }

    public static void hit(Player damager, Player target) {
        // Each hit deals 1 damage whatever is held; the server works damage out from the weapon,
        // enchantments and effects.
        EntityDamageByEntityEvent event = call(new EntityDamageByEntityEvent(damager, target,
                EntityDamageEvent.DamageCause.ENTITY_ATTACK, 1));
        if (event.isCancelled()) {
            System.out.println(damager.getName() + "'s hit is cancelled");
        } else {
            target.hurt(event);
        }
    }

    public static void quit(Player player) {
        call(new PlayerQuitEvent(player));
        Bukkit.players.remove(player);
        System.out.println(player.getName() + " left the game");
    }
}

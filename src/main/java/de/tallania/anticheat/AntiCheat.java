/*
 * Acts as the plugin entry point: on enable it registers itself, a join listener and the detection
 * listeners with the Bukkit plugin manager, binds three commands, and starts a repeating task that
 * kicks online players whose counters in the shared static maps pass fixed limits. The public
 * static maps, keyed by Player, are the state that listeners and commands read and write;
 * CheckCMD, for instance, only tests whether a player is present as a key. kickPlayer and
 * banPlayer show a visible punishment and then disconnect after a delay. Both depend on Instance
 * having been set by onEnable.
 */
package de.tallania.anticheat;

import de.tallania.anticheat.commands.AMCCMD;
import de.tallania.anticheat.commands.CheckCMD;
import de.tallania.anticheat.commands.NotifyCMD;
import de.tallania.anticheat.compat.Criticals;
import de.tallania.anticheat.compat.FastBow;
import de.tallania.anticheat.compat.Killaura;
import de.tallania.anticheat.compat.Reach;
import de.tallania.anticheat.listener.PlayerJoinListener;
import de.tallania.anticheat.movemend.FlyA;
import de.tallania.anticheat.movemend.FlyB;
import de.tallania.anticheat.movemend.FlyC;
import de.tallania.anticheat.movemend.GlideA;
import de.tallania.anticheat.movemend.InventoryA;
import de.tallania.anticheat.movemend.NoFallA;
import de.tallania.anticheat.movemend.NoFallB;
import de.tallania.anticheat.movemend.SpeedA;
import de.tallania.anticheat.movemend.SpeedB;
import de.tallania.anticheat.movemend.SpeedC;
import de.tallania.anticheat.movemend.SpeedD;
import de.tallania.anticheat.movemend.WaterwalkA;
import de.tallania.anticheat.world.BedFucker;
import de.tallania.anticheat.world.FastClick;

import java.util.HashMap;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class AntiCheat extends JavaPlugin implements Listener {

    /**
     * Set in onEnable and cleared in onDisable; the static helpers pass it to the scheduler, so
     * they need the plugin to be enabled.
     */
    public static AntiCheat Instance;
    /**
     * Prepended to every chat message the commands send.
     */
    public static String Prefix = "§5AMC §8┃ §7";

    /**
     * Per-player counter read by the repeating task in onEnable: a value above 1 gets the player
     * kicked at the next run, so 2 is the first value that triggers.
     */
    public static HashMap<Player, Integer> speedCheck = new HashMap<Player, Integer>();


    public static HashMap<Player, Boolean> inventoryCheck = new HashMap<Player, Boolean>();



    /**
     * Flag map read by CheckCMD, where only whether a player is present as a key matters; the
     * stored Boolean is not read there.
     */
    public static HashMap<Player, Boolean> checksFastClick = new HashMap<Player, Boolean>();

    /**
     * Like checksFastClick, these are looked up by key presence alone in CheckCMD, one map for
     * each check type the command accepts.
     */
    public static HashMap<Player, Boolean> checksFly = new HashMap<Player, Boolean>();
    public static HashMap<Player, Boolean> checksSpeed = new HashMap<Player, Boolean>();
    public static HashMap<Player, Boolean> checksNofall = new HashMap<Player, Boolean>();
    public static HashMap<Player, Boolean> checksGlide = new HashMap<Player, Boolean>();

    /**
     * Counter read by the repeating task; the player is kicked once it exceeds 40, so 41 is the
     * first value that triggers.
     */
    public static HashMap<Player, Integer> bedfuckerCheck = new HashMap<Player, Integer>();

    public static HashMap<Player, Integer> speedclickerTicks = new HashMap<Player, Integer>();


    public static HashMap<Player, Boolean> notifyTicks = new HashMap<Player, Boolean>();
	/**
	 * Holds staff players who entered spectator mode through /ac spectate; AMCCMD uses key
	 * presence to decide whether the next call starts or ends spectating.
	 */
	public static HashMap<Player, Boolean> spectate = new HashMap<Player, Boolean>();
	
	public static HashMap<Player, Integer> kick = new HashMap<Player, Integer>();

    @Override
    @SuppressWarnings("deprecation")
    public void onEnable() {
        System.out.println("§c-------------------------");
        System.out.println("§5Anti-Mojang Cheats");
        System.out.println("§cDeveloped by Kestrel");
        // The version comes from the plugin description rather than from a constant.
        System.out.println("§cVersion: " + getDescription().getVersion());
        System.out.println("§c-------------------------");
        // Assigned first, before anything that could reach getInstance is registered.
        Instance = this;

        // Each listener is registered with this plugin as owner, so Bukkit unregisters them when
        // the plugin is disabled.
        Bukkit.getPluginManager().registerEvents(this, this);
        Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(), this);

        Bukkit.getPluginManager().registerEvents(new FlyA(), this);
        Bukkit.getPluginManager().registerEvents(new FlyB(), this);
        Bukkit.getPluginManager().registerEvents(new FlyC(), this);
        Bukkit.getPluginManager().registerEvents(new GlideA(), this);
        Bukkit.getPluginManager().registerEvents(new WaterwalkA(), this);
        Bukkit.getPluginManager().registerEvents(new NoFallA(), this);
        Bukkit.getPluginManager().registerEvents(new NoFallB(), this);
        Bukkit.getPluginManager().registerEvents(new SpeedA(), this);
        Bukkit.getPluginManager().registerEvents(new SpeedB(), this);
        Bukkit.getPluginManager().registerEvents(new SpeedC(), this);
        Bukkit.getPluginManager().registerEvents(new SpeedD(), this);

        Bukkit.getPluginManager().registerEvents(new InventoryA(), this);

        Bukkit.getPluginManager().registerEvents(new Reach(), this);
        Bukkit.getPluginManager().registerEvents(new Criticals(), this);
        Bukkit.getPluginManager().registerEvents(new FastBow(), this);
        Bukkit.getPluginManager().registerEvents(new Killaura(), this);
        Bukkit.getPluginManager().registerEvents(new FastClick(), this);


        Bukkit.getPluginManager().registerEvents(new BedFucker(), this);

        // getCommand returns null for a command not declared in the plugin descriptor, so these
        // three names must be declared there.
        this.getCommand("anticheat").setExecutor(new AMCCMD());
        this.getCommand("checking").setExecutor(new CheckCMD());
        this.getCommand("notify").setExecutor(new NotifyCMD());

        // Runs on the main server thread every 100 ticks (2*50), first after 100 ticks, which is 5
        // seconds at the normal 20 ticks per second.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

            @Override
            public void run() {
                // The kick here calls Player.kickPlayer directly, not the static kickPlayer below,
                // so no title, effects or delay apply.
                for(Player players : Bukkit.getOnlinePlayers()) {
                    if(speedCheck.get(players) > 1) {
                        players.kickPlayer("ANTICHEAT");
                    }
                    if(bedfuckerCheck.get(players) > 40) {
                        players.kickPlayer("ANTICHEAT");
                    }
                }
            }
        }, 2*50, 2*50);
    }

    @Override
    public void onDisable() {
        // Cleared so that getInstance returns null once the plugin is disabled.
        Instance = null;
    }

    public static String getPrefix() {
        return Prefix;
    }

    public static AntiCheat getInstance() {
        return Instance;
    }

    /**
     * Sends title packets straight to the player's server connection: first a TIMES packet with
     * fade-in, stay and fade-out in ticks, then the subtitle, then the title, each only when it is
     * non-null.
     */
    private static void sendTitle(Player player, Integer fadeIn, Integer stay, Integer fadeOut, String title, String subtitle) {
        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;

        PacketPlayOutTitle PacketPlayOutTimes = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut);
        connection.sendPacket(PacketPlayOutTimes);

        if (subtitle != null) {
            // The text goes inside a JSON string literal as is, so callers must pass text without
            // quote or backslash characters for the parse to yield a single text field.
            IChatBaseComponent TitleSub = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + subtitle + "\"}");
            PacketPlayOutTitle PacketPlayOutSubTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, TitleSub);
            connection.sendPacket(PacketPlayOutSubTitle);
        }
        if (title != null) {
            IChatBaseComponent Title = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + title + "\"}");
            PacketPlayOutTitle PacketPlayOutMainTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, Title);
            connection.sendPacket(PacketPlayOutMainTitle);
        }
    }

    /**
     * Punishes a detected player visibly, then disconnects them 60 ticks (3 seconds) later; string
     * names the detection and follows "Detected " in the subtitle.
     */
    public static void kickPlayer(Player player, String string) {
        // Both effects last 120 ticks (6 seconds) at amplifier 20, so they outlast the 3-second
        // delay before the kick.
        player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 120, 20));
        player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 120, 20));
        // strikeLightning is the damaging form of the strike, so it can hurt the player and
        // anything near them.
        player.getWorld().strikeLightning(player.getLocation());

        // Timings of 20/20/20 ticks give one second each of fade-in, hold and fade-out.
        sendTitle(player, 20, 20, 20, "§c§lAntiCheat", "§4§lDetected " + string);

        // getInstance must be non-null here, which holds only while the plugin is enabled.
        Bukkit.getScheduler().scheduleSyncDelayedTask(AntiCheat.getInstance(), new Runnable() {

            @Override
            public void run() {
                player.kickPlayer("§cYou was kicked by AMC");
            }
        }, 3*20);



    }

    /**
     * Runs the same steps with the same timings as kickPlayer: effects, lightning, title, and a
     * plain kick after 3 seconds; nothing here records a ban.
     */
    public static void banPlayer(Player player, String string) {
        player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 120, 20));
        player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 120, 20));
        player.getWorld().strikeLightning(player.getLocation());

        sendTitle(player, 20, 20, 20, "§c§lAntiCheat", "§4§lDetected " + string);

        Bukkit.getScheduler().scheduleSyncDelayedTask(AntiCheat.getInstance(), new Runnable() {

            @Override
            public void run() {
                player.kickPlayer("§cYou was kicked by AMC");
            }
        }, 3*20);

    }

}

// Stand-in for the Spigot 1.8.8 server: a player; an op has every permission, other players none.
package org.bukkit.entity;

import java.nio.charset.Charset;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.Main;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender {

    private final String name;
    private final UUID uuid;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight, flying, sneaking;
    public boolean onGround = true;
    public float fallDistance;
    public int noDamageTicks;
    private final Set<PotionEffectType> effects = EnumSet.noneOf(PotionEffectType.class);

    public Player(String name, Location location) {
        super(location);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(Charset.forName("UTF-8")));
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public Player getPlayer() {
        return this;
    }

    /**
     * Prints to standard output with colour codes stripped, while the server sends the message to
     * the player's client.
     */
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message.replaceAll("§.", ""));
    }

    /**
     * Ignores the permission asked for and is true only for names in Bukkit.ops, unlike the
     * server, which checks each permission.
     */
    public boolean hasPermission(String permission) {
        return Bukkit.ops.contains(name.toLowerCase());
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
        allowFlight = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
        flying &= allowFlight;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public boolean isFlying() {
        return flying;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneak) {
        sneaking = sneak;
    }

    public boolean isOnGround() {
        return onGround;
    }

    public float getFallDistance() {
        return fallDistance;
    }

    /** The ticks left of the second after he was last hurt; each tick lowers it. */
    public int getNoDamageTicks() {
        return noDamageTicks;
    }

    public Location getEyeLocation() {
        return getLocation().add(0, 1.62, 0);
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.contains(type);
    }

    /**
     * Keeps only the effect's type, so here an effect never wears off, while the server removes it
     * when its duration ends.
     */
    public boolean addPotionEffect(PotionEffect effect) {
        System.out.println("[" + name + "] effect " + effect.getType());
        return effects.add(effect.getType());
    }

    public void damage(double amount) {
        hurt(new EntityDamageEvent(this, EntityDamageEvent.DamageCause.CUSTOM, amount));
    }

    public void hurt(EntityDamageEvent event) {
        noDamageTicks = 20;
        System.out.println(name + " takes " + event.getDamage() + " damage");
    }

    public void kickPlayer(String message) {
        if (Bukkit.players.contains(this)) {
            System.out.println(name + " is kicked: " + message.replaceAll("§.", ""));
            Main.quit(this);
        }
    }

    public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
        Location eye = getEyeLocation();
        Vector step = eye.getDirection().multiply(0.05);
        Block block = eye.getBlock();
        for (int i = 0; i < maxDistance * 20 && (transparent == null ? block.getType() == Material.AIR
                : transparent.contains((byte) block.getTypeId())); i++) {
            block = eye.add(step).getBlock();
        }
        return block;
    }
}

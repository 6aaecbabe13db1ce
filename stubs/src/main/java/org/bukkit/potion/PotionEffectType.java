// Stand-in for the Spigot 1.8.8 server: the potion effect types in use (a class on the server).
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, SLOW, JUMP, BLINDNESS
}

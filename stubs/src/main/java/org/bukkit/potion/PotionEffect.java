// Stand-in for the Spigot 1.8.8 server: a potion effect.
package org.bukkit.potion;

public class PotionEffect {

    private final PotionEffectType type;

    /**
     * Duration and amplifier are dropped here; Bukkit keeps both.
     */
    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
    }

    public PotionEffectType getType() {
        return type;
    }
}

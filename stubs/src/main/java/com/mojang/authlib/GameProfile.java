// Stand-in for the Spigot 1.8.8 server: a player's profile, the UUID and the name.
package com.mojang.authlib;

import java.util.UUID;

/**
 * Has no getId, which authlib's GameProfile has.
 */
public class GameProfile {

    private final UUID id;
    private final String name;

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

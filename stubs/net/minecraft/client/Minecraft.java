// Stand-in for Minecraft's client
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /**
     * Starts non-null, unlike Minecraft's.
     */
    public ClientLevel level = new ClientLevel();

    public static Minecraft getInstance() { return INSTANCE; }
}

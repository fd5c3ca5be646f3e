// Stand-in for Minecraft's ServerLevel
package net.minecraft.server.level;

public class ServerLevel extends net.minecraft.world.level.Level {
    public ServerLevel(net.minecraft.server.MinecraftServer server) { super(server.registryAccess()); }

    /**
     * Only advances time, ticks entities.
     */
    public void tick() {
        gameTime++;
        entities.values().forEach(net.minecraft.world.entity.Entity::tick);
    }
}

// Stand-in for Minecraft's server
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.common.NeoForge;

public class MinecraftServer {
    private final RegistryAccess registryAccess;
    private final ServerLevel overworld;

    public MinecraftServer(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
        this.overworld = new ServerLevel(this);
        // Posted at construction here; Minecraft posts it when loading server data.
        NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.AddServerReloadListenersEvent(registryAccess));
    }

    public RegistryAccess registryAccess() { return registryAccess; }
    public ServerLevel overworld() { return overworld; }
    public Iterable<ServerLevel> getAllLevels() { return java.util.List.of(overworld); }

    public void tickServer() {
        overworld.tick();
        NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.ServerTickEvent.Post(this));
    }
}

// Stand-in for NeoForge's AddServerReloadListenersEvent
package net.neoforged.neoforge.event;

import net.minecraft.core.RegistryAccess;

public class AddServerReloadListenersEvent extends net.neoforged.bus.api.Event {
    private final RegistryAccess registryAccess;

    public AddServerReloadListenersEvent(RegistryAccess registryAccess) { this.registryAccess = registryAccess; }

    public RegistryAccess getRegistryAccess() { return registryAccess; }
}

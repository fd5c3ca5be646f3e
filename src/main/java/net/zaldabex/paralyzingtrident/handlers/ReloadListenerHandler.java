/*
 * Captures the server's registry access when reload listeners are gathered and stores it in a
 * static field on the mod class, where other code can read it.
 */
package net.zaldabex.paralyzingtrident.handlers;

import net.zaldabex.paralyzingtrident.ParalyzingTridentMod;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddServerReloadListenersEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@EventBusSubscriber(modid = ParalyzingTridentMod.MOD_ID)
public class ReloadListenerHandler {
    private static final Logger LOGGER = LogManager.getLogger();

    @SubscribeEvent
    public static void onAddServerReloadListeners(final AddServerReloadListenersEvent event) {
        // This assignment replaces the previous value each time the event fires, so readers get
        // the registries from the latest reload.
        ParalyzingTridentMod.REGISTRY_ACCESS = event.getRegistryAccess();
    }
}

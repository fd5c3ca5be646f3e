// Stand-in for NeoForge's DeferredRegister
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public record DeferredRegister<T>(ResourceKey<? extends Registry<T>> registryKey, String namespace,
                                  Map<Identifier, Supplier<? extends T>> entries) {
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace, new LinkedHashMap<>());
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
        entries.put(id, supplier);
        return new DeferredHolder<>(ResourceKey.create(registryKey, id));
    }

    public void register(net.neoforged.bus.api.IEventBus bus) {
        // Registers every entry on each RegisterEvent; NeoForge registers only when the event is
        // for this registry.
        bus.addListener(RegisterEvent.class, event ->
                entries.forEach((id, supplier) -> Registry.register(Registry.get(registryKey), id, supplier.get())));
    }
}

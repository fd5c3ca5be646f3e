// Stand-in for NeoForge's DeferredHolder
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceKey;

public record DeferredHolder<R, T extends R>(ResourceKey<R> key) implements java.util.function.Supplier<T> {
    @SuppressWarnings("unchecked")
    public T get() {
        return (T) java.util.Objects.requireNonNull(net.minecraft.core.Registry.get(ResourceKey.<R>createRegistryKey(key.registry()))
                .getValue(key.location()), "Trying to access unbound value");
    }
}

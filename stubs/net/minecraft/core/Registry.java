// Stand-in for Minecraft's Registry
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public final class Registry<T> {
    private static final Map<Identifier, Registry<?>> REGISTRIES = new HashMap<>();
    private final Map<Identifier, T> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> get(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.computeIfAbsent(key.location(), id -> new Registry<>());
    }

    public static <T> void register(Registry<? super T> registry, Identifier id, T value) { registry.values.put(id, value); }

    public T getValue(Identifier id) { return values.get(id); }

    /**
     * Throws for unknown values here; Minecraft's getKey returns null.
     */
    public Identifier getKey(T value) {
        return values.keySet().stream().filter(id -> values.get(id) == value).findFirst().orElseThrow();
    }
}

// Stand-in for Minecraft's RegistryAccess
package net.minecraft.core;

public class RegistryAccess implements HolderLookup.Provider {
    public static final RegistryAccess EMPTY = new RegistryAccess(null);
    private final ClassLoader data;

    public RegistryAccess(ClassLoader data) { this.data = data; }

    public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(net.minecraft.resources.ResourceKey<? extends Registry<? extends T>> registryKey) {
        return key -> {
            // Checks for element JSON on the class path; Minecraft reads loaded registries.
            if (data == null || data.getResource("data/" + key.location().namespace() + "/"
                    + registryKey.location().path() + "/" + key.location().path() + ".json") == null) {
                throw new IllegalStateException("Missing element " + key.location());
            }
            return new Holder.Reference<>(key);
        };
    }
}

// Stand-in for Minecraft's Holder
package net.minecraft.core;

public interface Holder<T> {
    record Reference<T>(net.minecraft.resources.ResourceKey<T> key) implements Holder<T> { }
}

// Stand-in for Minecraft's ValueOutput
package net.minecraft.world.level.storage;

public record ValueOutput(net.minecraft.nbt.CompoundTag tag) {
    public void putInt(String key, int value) { tag.putInt(key, value); }
}

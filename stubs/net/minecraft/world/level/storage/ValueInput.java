// Stand-in for Minecraft's ValueInput
package net.minecraft.world.level.storage;

import java.util.Optional;

public record ValueInput(net.minecraft.nbt.CompoundTag tag) {
    public Optional<Integer> getInt(String key) {
        return tag.contains(key) ? Optional.of(tag.getIntOr(key, 0)) : Optional.empty();
    }
}

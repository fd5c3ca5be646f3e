// Stand-in for Minecraft's SoundEvents
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent TRIDENT_THROW =
            new SoundEvent(net.minecraft.resources.Identifier.fromNamespaceAndPath("minecraft", "item.trident.throw"));
}

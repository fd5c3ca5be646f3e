// Stand-in for Minecraft's Player
package net.minecraft.world.entity.player;

public abstract class Player extends net.minecraft.world.entity.LivingEntity {
    protected Player(net.minecraft.world.level.Level level) { super(level); }

    public abstract boolean isCreative();
}

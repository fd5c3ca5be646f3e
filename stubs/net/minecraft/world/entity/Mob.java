// Stand-in for Minecraft's Mob
package net.minecraft.world.entity;

public class Mob extends LivingEntity {
    private boolean noAi;

    public Mob(net.minecraft.world.level.Level level) { super(level); }

    public boolean isNoAi() { return noAi; }
    public void setNoAi(boolean noAi) { this.noAi = noAi; }
}

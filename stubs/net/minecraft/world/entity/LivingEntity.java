// Stand-in for Minecraft's LivingEntity
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private float health = 20.0F;

    protected LivingEntity(net.minecraft.world.level.Level level) { super(level); }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = health; }
    /**
     * Fixed value here; Minecraft derives eye height from the entity's type and pose.
     */
    public float getEyeHeight() { return 1.62F; }

    public boolean hurtServer(net.minecraft.server.level.ServerLevel level, DamageSource source, float amount) {
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source));
        health = Math.max(0.0F, health - amount);
        if (health == 0.0F) die(source);
        return true;
    }

    public void die(DamageSource source) { NeoForge.EVENT_BUS.post(new LivingDeathEvent(this)); }
}

// Stand-in for Minecraft's ThrownTrident
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class ThrownTrident extends Entity {
    protected int inGroundTime;
    private boolean inGround;

    public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) { super(level); }

    public ThrownTrident(Level level, LivingEntity shooter, net.minecraft.world.item.ItemStack pickupItemStack) {
        super(level);
        setPos(shooter.getX(), shooter.getY() + shooter.getEyeHeight() - 0.1, shooter.getZ());
    }

    public void setOwner(Entity owner) { }
    public void setInGround(boolean inGround) { this.inGround = inGround; }
    protected void tickDespawn() { }

    /**
     * Empty here, unlike Minecraft, which sets the projectile's motion from the rotation and
     * velocity.
     */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) { }

    public void tick() {
        if (inGround) {
            inGroundTime++;
            tickDespawn();
        }
    }
}

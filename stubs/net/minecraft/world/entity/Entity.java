// Stand-in for Minecraft's Entity
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean noGravity, removed;

    protected Entity(Level level) { this.level = level; }

    public int getId() { return id; }
    public Level level() { return level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getXRot() { return 0.0F; }
    public float getYRot() { return 0.0F; }
    /**
     * Always zero here; Minecraft's eye height depends on the entity's type and pose.
     */
    public float getEyeHeight() { return 0.0F; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public CompoundTag getPersistentData() { return persistentData; }
    public AABB getBoundingBox() { return new AABB(x, y, z, x, y, z); }
    public BlockPos blockPosition() { return new BlockPos((int) x, (int) y, (int) z); }
    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    public boolean isPassenger() { return false; }
    public void stopRiding() { }
    /**
     * Does nothing here, so entities never move or age unless a subclass overrides it.
     */
    public void tick() { }
    public void saveWithoutId(ValueOutput output) { addAdditionalSaveData(output); }
    public void load(ValueInput input) { readAdditionalSaveData(input); }
    protected void addAdditionalSaveData(ValueOutput output) { }
    protected void readAdditionalSaveData(ValueInput input) { }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
}

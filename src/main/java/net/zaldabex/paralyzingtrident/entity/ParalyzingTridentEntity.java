/*
 * A thrown trident that keeps its paralysis level across saves and loads. The level is held in the
 * entity's persistent data, where the handlers read and clear it. It is copied into the save
 * output on write and back into persistent data on read. The despawn check is replaced so the
 * trident is removed once it has lain in the ground past 6000 ticks.
 */
package net.zaldabex.paralyzingtrident.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ParalyzingTridentEntity extends ThrownTrident {

    public ParalyzingTridentEntity(EntityType<? extends ThrownTrident> type, Level level) {
        super(type, level);
    }

    public ParalyzingTridentEntity(Level level, LivingEntity shooter, ItemStack itemStack) {
        super(level, shooter, itemStack);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // The key is written only when present, so a trident whose level was cleared by ejection
        // saves no level and loads as non-paralyzing.
        if (this.getPersistentData().contains("ParalyzingLevel")) {
            output.putInt("ParalyzingLevel", this.getPersistentData().getIntOr("ParalyzingLevel", 0));
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // When the key is absent nothing is written, and the impact handler later reads the
        // missing level as 0.
        input.getInt("ParalyzingLevel").ifPresent(level -> this.getPersistentData().putInt("ParalyzingLevel",
                level));
    }

    // Removes the trident after it has lain in the ground for 6000 ticks
    @Override
    public void tickDespawn() {
        // The inherited despawn logic is not called, so this test alone decides removal; with
        // inGroundTime counting one per tick, the trident goes at tick 6001, about five minutes at
        // 20 ticks per second.
        if (this.inGroundTime > 6000) {
            this.discard();
        }
    }
}

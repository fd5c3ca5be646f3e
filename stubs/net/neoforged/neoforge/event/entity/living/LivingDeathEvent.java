// Stand-in for NeoForge's LivingDeathEvent
package net.neoforged.neoforge.event.entity.living;

public class LivingDeathEvent extends LivingEvent {
    /**
     * Carries no damage source, unlike NeoForge's.
     */
    public LivingDeathEvent(net.minecraft.world.entity.LivingEntity entity) { super(entity); }
}

/*
 * Runs the paralysis cycle on the server through game events. A charged throw of an enchanted
 * trident spawns a ParalyzingTridentEntity that carries the enchantment level in its persistent
 * data. When that trident damages a mob, the mob's AI is switched off and the trident is pinned at
 * its eyes. The mob's persistent data records the trident's entity id and the game tick when
 * paralysis ends. Each server tick, mobs near players either get particles or, once that tick
 * arrives, are released. Further damage or death releases them early, and every release goes
 * through ejectLodgedTrident, which drops the trident and clears its tags.
 */
package net.zaldabex.paralyzingtrident.handlers;

import net.zaldabex.paralyzingtrident.ParalyzingTridentMod;
import net.zaldabex.paralyzingtrident.entity.ParalyzingTridentEntity;
import net.zaldabex.paralyzingtrident.network.SpawnParticlesPacket;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@EventBusSubscriber(modid = ParalyzingTridentMod.MOD_ID)
public class ParalyzeEventHandler {

    private static final Logger LOGGER = LogManager.getLogger();

    @SubscribeEvent // Handles the throwing logic
    public static void onItemUseStop(LivingEntityUseItemEvent.Stop event) {
        if (event.getEntity() instanceof Player player) {
            // Elapsed charge is the full use duration minus the ticks left; for example 72000 -
            // 71995 = 5 ticks, which is under 10, so the release is ignored as a short tap.
            if (event.getItem().getUseDuration(player) - event.getDuration() < 10) {
                return;
            }
            ItemStack stack = event.getItem();
            if (stack.getItem() instanceof TridentItem) {
                // getOrThrow fails if the paralysis enchantment is absent from the registry, so
                // the data must define it.
                int level = EnchantmentHelper.getItemEnchantmentLevel(
                        player.level().registryAccess().lookupOrThrow(
                                Registries.ENCHANTMENT).getOrThrow(ParalyzingTridentMod.PARALYZING),
                        stack
                );
                if (level > 0) {
                    player.level().playSound(
                            null,
                            player.getX(),
                            player.getY(),
                            player.getZ(),
                            SoundEvents.TRIDENT_THROW,
                            SoundSource.PLAYERS,
                            1.0F,
                            1.0F
                    );
                    // This branch is reached only with level above 0, so the cost charged here is
                    // 10.
                    int durabilityCost = (level > 0) ? 10 : 1;
                    if (!player.isCreative()) {
                        // Durability is taken before the copy below, so the thrown entity carries
                        // the damaged stack.
                        stack.hurtAndBreak(durabilityCost, player, EquipmentSlot.MAINHAND);
                    }
                    // The entity gets a copy, so shrinking the held stack afterwards does not
                    // empty the trident in flight.
                    ParalyzingTridentEntity customTrident = new ParalyzingTridentEntity(
                            player.level(),
                            player,
                            stack.copy()
                    );
                    customTrident.setOwner(player);
                    customTrident.shootFromRotation(player, player.getXRot(), player.getYRot(),
                            0.0F, 2.5F, 1.0F);
                    // This tag is what onLivingDamage later reads to decide whether a hit
                    // paralyzes.
                    customTrident.getPersistentData().putInt("ParalyzingLevel", level);
                    player.level().addFreshEntity(customTrident);
                    if (!player.isCreative() && !stack.isEmpty()) {
                        stack.shrink(1);
                    }
                    // Cancelling keeps the normal release from also throwing a second trident.
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent // Handles the impact logic
    public static void onLivingDamage(LivingDamageEvent.Pre event) {
        if (event.getEntity().level().isClientSide()) {
            return;
        }
        LivingEntity target = event.getEntity();
        CompoundTag targetData = target.getPersistentData();
        // A mob that already holds a lodged trident is released by any further damage. The damage
        // itself still goes through, but this hit starts no new paralysis.
        if (targetData.contains("LodgedTridentID")) {
            int lodgedID = targetData.getIntOr("LodgedTridentID", 0);
            if (target.level().getEntity(lodgedID) instanceof ThrownTrident lodgedTrident) {
                ejectLodgedTrident(lodgedTrident, target);
            }
            targetData.remove("LodgedTridentID");
            if (target instanceof Mob mob) {
                mob.setNoAi(false);
            }
            return;
        }
        DamageSource source = event.getSource();
        if (source.getDirectEntity() instanceof ThrownTrident trident) { // Check if the source is a trident
            int level = trident.getPersistentData().getIntOr("ParalyzingLevel", 0);
            // Only Mob targets are paralyzed; players and other living entities take the hit
            // normally.
            if (level > 0 && target instanceof Mob mob) {
                mob.setNoAi(true);
                // Pins the trident at the mob's eye height with no gravity or motion, so it stays
                // in place while the mob cannot move.
                trident.setPos(mob.getX(), mob.getY() + mob.getEyeHeight(), mob.getZ());
                trident.setNoGravity(true);
                trident.setDeltaMovement(Vec3.ZERO);
                // This id is runtime-only; the handlers look the trident up with it each time they
                // release the mob.
                targetData.putInt("LodgedTridentID", trident.getId());
                // Health is read in the Pre stage, before this hit is applied. Lower health means
                // longer paralysis: health 45 falls in the up-to-59 band, giving 300 ticks, about
                // 15 seconds.
                float health = mob.getHealth();
                long durationTicks;
                if (health <= 20) {
                    durationTicks = 400L;
                } else if (health <= 59) {
                    durationTicks = 300L;
                } else if (health <= 99) {
                    durationTicks = 200L;
                } else {
                    durationTicks = 100L;
                }
                // The end is stored as an absolute game tick, so onServerTick only compares it
                // against the current time.
                targetData.putLong("ParalyzeEndTick", mob.level().getGameTime() + durationTicks);
                // A burst of 100 particles marks the hit; the tick handler then sends 3 per tick
                // while the mob stays paralyzed.
                sendParticlePacket(mob, 100);
                mob.level().playSound(
                        null,
                        mob.getX(),
                        mob.getY(),
                        mob.getZ(),
                        ParalyzingTridentMod.PARALYZING_IMPACT.get(),
                        SoundSource.PLAYERS,
                        1.0F,
                        1.0F
                );
            }
        }
    }

    @SubscribeEvent // Handles the event that a paralyzed mob dies
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity target = event.getEntity();
        if (target.level().isClientSide()) {
            return;
        }
        CompoundTag targetData = target.getPersistentData();
        // Ejecting on death keeps the pinned trident from staying in the air after its mob is
        // gone.
        if (targetData.contains("LodgedTridentID")) {
            int lodgedID = targetData.getIntOr("LodgedTridentID", 0);
            if (target.level().getEntity(lodgedID) instanceof ThrownTrident lodgedTrident) {
                ejectLodgedTrident(lodgedTrident, target);
            }
            targetData.remove("LodgedTridentID");
            targetData.remove("ParalyzeEndTick");
        }
    }

    @SubscribeEvent // Handles the restoring of gravity to the trident, AI to the mob, and any associated
    // particle logic
    public static void onServerTick(ServerTickEvent.Post event) {
        // Only mobs within 32 blocks of some player, in loaded positions, are checked, so
        // paralysis in unwatched areas does not count down here.
        for (ServerLevel level : event.getServer().getAllLevels()) {
            level.players().stream()
                    .filter(ServerPlayer.class::isInstance)
                    .map(ServerPlayer.class::cast)
                    .forEach(player -> {
                        AABB aabb = player.getBoundingBox().inflate(32);
                        level.getEntitiesOfClass(
                                        Mob.class,
                                        aabb,
                                        mob -> mob.isAlive() &&
                                                mob.level().isLoaded(mob.blockPosition()) &&
                                                mob.getPersistentData().contains("LodgedTridentID")
                                )
                                .forEach(mob -> {
                                    CompoundTag targetData = mob.getPersistentData();
                                    if (targetData.contains("ParalyzeEndTick")) {
                                        long paralyzeEndTick = targetData.getLongOr("ParalyzeEndTick", 0L);
                                        long currentTime = level.getGameTime();
                                        // For example, with an end tick of 1400 at game time 1399,
                                        // remaining is 1, so the mob is released now.
                                        long remaining = paralyzeEndTick - currentTime;
                                        if (remaining <= 1) {
                                            int lodgedID = targetData.getIntOr("LodgedTridentID", 0);
                                            if (level.getEntity(lodgedID) instanceof ThrownTrident lodgedTrident) {
                                                ejectLodgedTrident(lodgedTrident, mob);
                                            }
                                            targetData.remove("LodgedTridentID");
                                            targetData.remove("ParalyzeEndTick");
                                            // AI comes back only after the trident is ejected and
                                            // both tags are removed.
                                            mob.setNoAi(false);
                                        } else { // Send particle packet to client
                                            sendParticlePacket(mob, 3);
                                        }
                                    } else { // Send particle packet to client
                                        // Mobs with a lodged trident but no end tick keep getting
                                        // particles every tick until damage or death releases
                                        // them.
                                        sendParticlePacket(mob, 3);
                                    }
                                });
                    });
        }
    }

    private static void sendParticlePacket(LivingEntity target, int count) {
        double x = target.getX();
        double y = target.getY() + target.getEyeHeight();
        double z = target.getZ();
        SpawnParticlesPacket packet =
                new SpawnParticlesPacket(x, y, z, count);

        // The packet goes to every player in the mob's level, however far away.
        target.level().players().stream()
                .filter(ServerPlayer.class::isInstance)
                .map(ServerPlayer.class::cast)
                .forEach(serverPlayer -> {
                    serverPlayer.connection.send(packet);
                });
    }

    private static void ejectLodgedTrident(ThrownTrident trident,
                                           LivingEntity target) {
        trident.setNoGravity(false);
        // Moves the trident just above the target's feet so it lands there instead of staying
        // pinned at eye height.
        trident.teleportTo(
                target.getX(),
                target.getY() + 0.1,
                target.getZ()
        );
        // A small downward push starts it falling now that gravity is back on.
        trident.setDeltaMovement(new Vec3(0.0, -0.4, 0.0));
        // With the level removed, a later hit from this trident reads 0 in onLivingDamage and does
        // not paralyze again.
        trident.getPersistentData().remove("ParalyzingLevel");
        trident.getPersistentData().remove("LodgedTridentID");
        // Detaches it if it is riding another entity, so it can fall free.
        if (trident.isPassenger()) {
            trident.stopRiding();
        }
    }
}

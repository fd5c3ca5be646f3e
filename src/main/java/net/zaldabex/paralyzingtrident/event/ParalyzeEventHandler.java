/*
 * Implements a paralysis effect for tridents that carry the mod's paralyzing enchantment. When a
 * charged throw is released, a custom trident tagged with the enchantment level replaces the
 * vanilla throw; when that trident damages a Mob, the mob's AI is switched off and the trident's
 * entity id and an end game time are stored in the mob's persistent data. A later hit, the mob's
 * death, or the periodic server-tick sweep after the end time ejects the trident and clears those
 * keys. The handlers share state only through the "LodgedTridentID", "ParalyzeEndTick" and
 * "ParalyzingLevel" persistent-data keys and a static tick counter, and they also add an
 * enchanted-book pool to two underwater ruin chest loot tables.
 */
package net.zaldabex.paralyzingtrident.event;

import net.zaldabex.paralyzingtrident.ParalyzingTridentMod;
import net.zaldabex.paralyzingtrident.entity.ParalyzingTridentEntity;
import net.zaldabex.paralyzingtrident.network.SpawnParticlesPacket;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetEnchantmentsFunction;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ParalyzeEventHandler {

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Counts server ticks so that onServerTick does its work only on every fifth tick.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onItemUseStop(LivingEntityUseItemEvent.Stop event) {
        if (!(event.getEntity() instanceof Player player)) return;
        // The subtraction gives how many ticks the trident was held: a use duration of 72000 with
        // 71995 ticks remaining means 5 ticks held, so the handler returns and the release is left
        // to vanilla.
        if (event.getItem().getUseDuration(player) - event.getDuration() < 10) return;

        ItemStack stack = event.getItem();
        if (!(stack.getItem() instanceof TridentItem)) return;

        // The cost is 10 when the paralyzing level is above zero and 1 otherwise, so the check
        // below also serves as the enchantment test.
        int durabilityCost = EnchantmentHelper.getItemEnchantmentLevel(
                player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                        .getOrThrow(ParalyzingTridentMod.PARALYZING),
                stack) > 0 ? 10 : 1;
        if (durabilityCost == 1) return; // without Paralysis the vanilla release throws it
        // Creative players lose no durability; in survival the enchanted throw costs 10 durability
        // at once.
        if (!player.isCreative()) stack.hurtAndBreak(durabilityCost, player, EquipmentSlot.MAINHAND);

        // The projectile gets its own copy of the stack, so shrinking the held stack below leaves
        // the thrown item intact.
        ParalyzingTridentEntity customTrident = new ParalyzingTridentEntity(player.level(), player, stack.copy());
        customTrident.setOwner(player);
        // Pitch offset 0, speed 2.5 and inaccuracy 1.0 are passed along with the player's current
        // view rotation.
        customTrident.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 2.5F, 1.0F);

        // This always reads above zero here, because unenchanted stacks already returned at the
        // durability check.
        int level = EnchantmentHelper.getItemEnchantmentLevel(
                player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                        .getOrThrow(ParalyzingTridentMod.PARALYZING),
                stack);
        if (level > 0) {
            // onLivingDamage reads this tag to decide whether a hit lodges the trident.
            customTrident.getPersistentData().putInt("ParalyzingLevel", level);
        }

        player.level().addFreshEntity(customTrident);
        if (!player.isCreative() && !stack.isEmpty()) stack.shrink(1);
        // Cancelling the stop event keeps the vanilla release from throwing a second trident.
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Pre event) {
        // Paralysis state lives only on the server; client-side damage events are ignored.
        if (event.getEntity().level().isClientSide()) return;

        LivingEntity target = event.getEntity();
        CompoundTag targetData = target.getPersistentData();

        // Check if a paralyzing trident is already lodged in the target
        if (targetData.contains("LodgedTridentID")) {
            int lodgedID = targetData.getIntOr("LodgedTridentID", 0);
            // The lookup yields null if the trident entity is gone or is not a ThrownTrident; the
            // key is still removed so the mob is not left frozen.
            ThrownTrident lodgedTrident = target.level().getEntity(lodgedID) instanceof ThrownTrident t ? t : null;
            if (lodgedTrident != null) {
                ejectLodgedTrident(lodgedTrident, target); // Eject the trident on any damage
            }
            targetData.remove("LodgedTridentID");
            // Turns AI back on for a mob that was frozen by a lodged trident.
            if (target instanceof Mob mob) mob.setNoAi(false);
            // Returning here means a hit that frees a mob never lodges a new trident, even if that
            // hit comes from another paralyzing trident.
            return;
        }

        // Handle new lodging if hit by a trident
        DamageSource source = event.getSource();
        // Only a thrown trident as the direct entity counts; a melee trident hit has the player as
        // its direct entity.
        if (!(source.getDirectEntity() instanceof ThrownTrident trident)) {
            LOGGER.debug("Damage source is not a ThrownTrident: {}", source);
            return;
        }

        // Vanilla tridents and ejected tridents carry no level and read 0, so they never paralyze.
        int level = trident.getPersistentData().getIntOr("ParalyzingLevel", 0);
        // Only Mobs are frozen, since players have no AI to switch off.
        if (level > 0 && target instanceof Mob mob) {
            mob.setNoAi(true);
            // The trident is pinned at the mob's eye height with gravity off and zero velocity, so
            // it hangs there until it is ejected.
            trident.setPos(mob.getX(), mob.getY() + mob.getEyeHeight(), mob.getZ());
            trident.setNoGravity(true);
            trident.setDeltaMovement(Vec3.ZERO);
            targetData.putInt("LodgedTridentID", trident.getId());

            // Set duration based on mob health
            float health = mob.getHealth();
            long durationTicks;
            // In a Pre damage event this health is read before the hit is applied; a mob at 40
            // health gets 300 ticks, about 15 seconds at 20 ticks per second, and weaker mobs are
            // held longer.
            if (health <= 20) {
                durationTicks = 400; // 20 seconds
            } else if (health <= 59) {
                durationTicks = 300; // 15 seconds
            } else if (health <= 99) {
                durationTicks = 200; // 10 seconds
            } else {
                durationTicks = 100; // 5 seconds
            }
            // Storing an absolute game time lets each sweep compare against it directly.
            long endTick = mob.level().getGameTime() + durationTicks;
            targetData.putLong("ParalyzeEndTick", endTick);

            // Send initial particle burst
            sendParticlePacket(mob, 100);

            // Play paralyzing impact sound
            mob.level().playSound(null, mob.getX(), mob.getY(), mob.getZ(),
                    ParalyzingTridentMod.PARALYZING_IMPACT.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity target = event.getEntity();
        if (target.level().isClientSide()) return;

        CompoundTag targetData = target.getPersistentData();
        // On death both keys are cleared and the trident is dropped free; AI is not restored
        // because the mob is dying.
        if (targetData.contains("LodgedTridentID")) {
            int lodgedID = targetData.getIntOr("LodgedTridentID", 0);
            ThrownTrident lodgedTrident = target.level().getEntity(lodgedID) instanceof ThrownTrident t ? t : null;
            if (lodgedTrident != null) {
                ejectLodgedTrident(lodgedTrident, target);
            }
            targetData.remove("LodgedTridentID");
            targetData.remove("ParalyzeEndTick");
        }
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Pre event) {
        tickCounter++;
        // Work happens on one tick in five, so "3 per run" particle bursts come about four times a
        // second.
        if (tickCounter % 5 != 0) return; // Run every 5 ticks

        for (ServerLevel level : event.getServer().getAllLevels()) {
            level.players().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).forEach(player -> {
                // Mobs are found within 32 blocks of each player; a mob near two players is
                // visited twice in the same run and gets particles twice.
                AABB aabb = player.getBoundingBox().inflate(32.0);
                level.getEntitiesOfClass(Mob.class, aabb, mob ->
                        mob.isAlive() && mob.level().isLoaded(mob.blockPosition()) && mob.getPersistentData().contains("LodgedTridentID")
                ).forEach(mob -> {
                    CompoundTag targetData = mob.getPersistentData();
                    int lodgedID = targetData.getIntOr("LodgedTridentID", 0);
                    ThrownTrident lodgedTrident = level.getEntity(lodgedID) instanceof ThrownTrident t ? t : null;
                    // The mob is skipped only when neither the trident nor an end time is found,
                    // so a stored end time alone still lets the mob be released.
                    if (lodgedTrident != null || targetData.contains("ParalyzeEndTick")) {
                        if (targetData.contains("ParalyzeEndTick")) {
                            long endTick = targetData.getLongOr("ParalyzeEndTick", 0L);
                            // Once the end time is reached, the trident is dropped if it still
                            // exists and AI is restored.
                            if (level.getGameTime() >= endTick) {
                                if (lodgedTrident != null) ejectLodgedTrident(lodgedTrident, mob);
                                targetData.remove("LodgedTridentID");
                                targetData.remove("ParalyzeEndTick");
                                mob.setNoAi(false);
                            } else {
                                sendParticlePacket(mob, 3); // Ongoing particles, 3 per run
                            }
                        } else {
                            sendParticlePacket(mob, 3); // Ongoing particles if no duration is set
                        }
                    }
                });
            });

            // Also check all paralyzing tridents in the level, regardless of player distance
            level.getEntitiesOfClass(ParalyzingTridentEntity.class, new AABB(-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE),
                    trident -> trident.getPersistentData().contains("ParalyzingLevel")
            ).forEach(trident -> {
                Entity target = level.getEntity(trident.getPersistentData().getIntOr("LodgedTridentID", 0));
                // Only a living Mob target goes on; its expiry and particle handling mirrors the
                // player-range sweep above.
                if (target instanceof Mob mob && mob.isAlive()) {
                    CompoundTag targetData = mob.getPersistentData();
                    if (targetData.contains("ParalyzeEndTick")) {
                        long endTick = targetData.getLongOr("ParalyzeEndTick", 0L);
                        if (level.getGameTime() >= endTick) {
                            ejectLodgedTrident(trident, mob);
                            targetData.remove("LodgedTridentID");
                            targetData.remove("ParalyzeEndTick");
                            mob.setNoAi(false);
                        } else {
                            sendParticlePacket(mob, 3);
                        }
                    } else {
                        sendParticlePacket(mob, 3); // Ongoing particles if no duration is set
                    }
                }
            });
        }
    }

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        Identifier name = event.getName();
        // Only the big and small underwater ruin chest tables get the extra pool.
        if (name.equals(Identifier.fromNamespaceAndPath("minecraft", "chests/underwater_ruin_big")) ||
                name.equals(Identifier.fromNamespaceAndPath("minecraft", "chests/underwater_ruin_small"))) {
            // One roll of a single entry, so its weight never competes; the 10% condition makes
            // about one chest in ten yield a level 1 paralyzing book.
            LootPool.Builder poolBuilder = LootPool.lootPool()
                    .setRolls(ConstantValue.exactly(1.0F))
                    .add(LootItem.lootTableItem(Items.ENCHANTED_BOOK)
                            .setWeight(10)
                            .apply(SetItemCountFunction.setCount(ConstantValue.exactly(1.0F)))
                            .apply(new SetEnchantmentsFunction.Builder()
                                    .withEnchantment(
                                            event.getRegistries().lookupOrThrow(Registries.ENCHANTMENT)
                                                    .getOrThrow(ParalyzingTridentMod.PARALYZING),
                                            ConstantValue.exactly(1.0F)))
                            .when(LootItemRandomChanceCondition.randomChance(0.10F)));
            // The pool is added next to the table's existing pools.
            event.getTable().addPool(poolBuilder.build());
        }
    }

    /**
     * The particle packet goes to every player in the target's level at any distance, centred on
     * the target's eye position.
     */
    private static void sendParticlePacket(LivingEntity target, int count) {
        double x = target.getX();
        double y = target.getY() + target.getEyeHeight();
        double z = target.getZ();
        SpawnParticlesPacket packet = new SpawnParticlesPacket(x, y, z, count);
        target.level().players().stream()
                .filter(ServerPlayer.class::isInstance)
                .map(ServerPlayer.class::cast)
                .forEach(serverPlayer -> serverPlayer.connection.send(packet));
    }

    /**
     * Turns gravity back on, places the trident at eye height with a small downward push of 0.2
     * blocks per tick, and removes its level tag so it can neither paralyze again nor match the
     * level-wide sweep.
     */
    private static void ejectLodgedTrident(ThrownTrident trident, LivingEntity target) {
        trident.setNoGravity(false);
        trident.setPos(target.getX(), target.getY() + target.getEyeHeight(), target.getZ());
        trident.setDeltaMovement(new Vec3(0, -0.2, 0));
        trident.getPersistentData().remove("ParalyzingLevel");
    }
}

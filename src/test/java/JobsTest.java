/*
 * Drives the mod through the example host's static world and helpers and checks each job by its
 * effects on entities, stacks, sounds, particles and files. JUnit makes a new instance per test,
 * so the constructor gives every test a fresh server, while the mod loads only once. The client
 * particle list outlives each test, so tests compare its size before and after.
 */
import static net.zaldabex.paralyzingtrident.ParalyzingTridentMod.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import org.junit.jupiter.api.Test;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.*;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.zaldabex.paralyzingtrident.ParalyzingTridentMod;
import net.zaldabex.paralyzingtrident.entity.ParalyzingTridentEntity;
import net.zaldabex.paralyzingtrident.handlers.*;
import net.zaldabex.paralyzingtrident.loot.ParalysisLootModifier;
import net.zaldabex.paralyzingtrident.network.SpawnParticlesPacket;

// Each job as the host in example/ plays it, with events posted as the game posts them
class JobsTest extends ParalyzingTridentExample {
    /**
     * Filled by the first instance only; later instances reuse it instead of loading the mod
     * again.
     */
    static List<Class<?>> subscribed;
    static final List<Vec3> PARTICLES = net.minecraft.client.Minecraft.getInstance().level.particles;
    static final Vec3 FALLING = new Vec3(0.0, -0.4, 0.0);

    JobsTest() throws Exception {
        if (subscribed == null) {
            subscribed = ModLoader.load(ParalyzingTridentMod.class);
        }
        start(new RegistryAccess(getClass().getClassLoader()));
    }

    /**
     * Ticks until the stored end tick, read as a long; with no end tick this is minus the game
     * time. For example, end tick 400 at game time 0 gives 400.
     */
    static long ticksLeft(Mob mob) {
        return mob.getPersistentData().getLongOr("ParalyzeEndTick", 0L) - level.getGameTime();
    }

    static String text(String file) throws Exception {
        return Files.readString(Path.of("src/main/resources", file));
    }

    @Test
    void loadingRegistersTheModsPartsAndSubscribesOneParalyzeHandler() throws Exception {
        // List equality, so exactly these two classes must be subscribed, in this order.
        assertEquals(List.of(ParalyzeEventHandler.class, ReloadListenerHandler.class), subscribed);
        assertEquals(List.of("paralyzingtrident:paralyzing_impact", ParalysisLootModifier.CODEC),
                List.of(PARALYZING_IMPACT.get().location().toString(), PARALYSIS_LOOT_MODIFIER.get()));
        assertNotNull(PARALYZING_TRIDENT.get());
        assertTrue(PayloadRegistrar.REGISTERED.containsKey(SpawnParticlesPacket.TYPE));
        assertTrue(text("META-INF/neoforge.mods.toml").contains("modId=\"paralyzingtrident\""));
    }

    @Test
    void releasingAParalysisTridentThrowsItAndCheckedMistakesChangeNothing() {
        ItemStack shortUse = trident(1);
        // Nine ticks of charge and a trident without Paralysis must both leave the vanilla release
        // alone; the first being false makes the second run.
        assertFalse(release(shortUse, 72000 - 9) || release(trident(0), 71980));
        assertTrue(trident == null && level.sounds.isEmpty() && shortUse.getCount() == 1);
        ItemStack held = trident(1);
        assertTrue(release(held, 72000 - 20));
        // In survival the throw stores level 1 on the entity, leaves 10 damage on the stack,
        // empties it and plays one throw sound.
        assertEquals(List.of(1, 10, 0, List.of(net.minecraft.sounds.SoundEvents.TRIDENT_THROW)), List.of(trident.getPersistentData()
                .getIntOr("ParalyzingLevel", 0), held.getDamageValue(), held.getCount(), level.sounds));
        player.setGameMode(net.minecraft.world.level.GameType.CREATIVE);
        held = trident(1);
        assertTrue(release(held, 71980));
        assertEquals(List.of(0, 1), List.of(held.getDamageValue(), held.getCount()));
    }

    @Test
    void theMobHitIsParalyzedForATimeThatShrinksWithItsHealthButAPlayerOrAPlainTridentIsLeftAlone() {
        int particles = PARTICLES.size();
        Mob mob = hit(20.0F);
        assertTrue(mob.isNoAi() && trident.isNoGravity());
        // The trident hangs still at the mob's eye height with its id stored on the mob; 100
        // sparks appear, and the second sound, after the throw, is the impact.
        assertEquals(List.of(mob.getY() + mob.getEyeHeight(), trident.getId(), Vec3.ZERO, 100, PARALYZING_IMPACT.get()),
                List.of(trident.getY(), mob.getPersistentData().getIntOr("LodgedTridentID", 0), trident.getDeltaMovement(),
                        PARTICLES.size() - particles, level.sounds.get(1)));
        // Lower health means a longer paralysis: 20 health gives 400 ticks, 59 gives 300, 99 gives
        // 200 and 100 gives 100; each hit also replaces trident.
        assertEquals(List.of(400L, 300L, 200L, 100L), List.of(ticksLeft(mob), ticksLeft(hit(59.0F)), ticksLeft(hit(99.0F)),
                ticksLeft(hit(100.0F))));
        player.hurtServer(level, new DamageSource(trident), 1.0F);
        mob = new Mob(level);
        // A new mob, never added to the level, hit by a trident entity built directly rather than
        // thrown through release.
        mob.hurtServer(level, new DamageSource(new ParalyzingTridentEntity(level, player, trident(1))), 1.0F);
        assertTrue(player.getPersistentData().isEmpty() && !mob.isNoAi());
    }

    @Test
    void whenTheTimeIsUpTheTridentDropsOutAndTheMobMovesAgain() {
        Mob mob = hit(20.0F);
        int particles = PARTICLES.size();
        // List.of evaluates left to right, so the particle count and trident state are read after
        // the ticking; 399 ticks add 3 × 398 sparks, and then the trident falls from 0.1 above the
        // mob's y.
        assertEquals(List.of(399, 3 * 398, FALLING, mob.getY() + 0.1), List.of(ticksUntil(() -> !mob.isNoAi()),
                PARTICLES.size() - particles, trident.getDeltaMovement(), trident.getY()));
        assertTrue(mob.getPersistentData().isEmpty() && !trident.isNoGravity());
    }

    @Test
    void hurtingAParalyzedMobFreesItAtOnce() {
        Mob mob = hit(20.0F);
        mob.hurtServer(level, new DamageSource(player), 1.0F);
        assertFalse(mob.isNoAi() || mob.getPersistentData().contains("LodgedTridentID") || trident.isNoGravity());
    }

    @Test
    void aParalyzedMobThatDiesDropsTheTrident() {
        Mob mob = hit(20.0F);
        mob.die(new DamageSource(player));
        assertTrue(mob.getPersistentData().isEmpty() && trident.getDeltaMovement().equals(FALLING));
    }

    @Test
    void theParticlePayloadSentToAPlayerAddsItsSparksOnTheClient() {
        int particles = PARTICLES.size();
        // Sending goes straight to the receiver registered for the payload type, which adds the
        // sparks to the client list.
        player.connection.send(new SpawnParticlesPacket(1.0, 2.0, 3.0, 5));
        assertEquals(particles + 5, PARTICLES.size());
        assertTrue(PARTICLES.subList(particles, particles + 5).stream().allMatch(p ->
                Math.abs(p.x() - 1.0) <= 0.5 && Math.abs(p.y() - 2.0) <= 0.5 && Math.abs(p.z() - 3.0) <= 0.5));
    }

    @Test
    void theTridentKeepsItsLevelWhenSavedAndIsDiscardedAfter6000TicksInTheGround() {
        release(trident(1), 71980);
        assertEquals(1, saveAndLoad().getPersistentData().getIntOr("ParalyzingLevel", 0));
        trident.setInGround(true);
        // ticksUntil checks before each tick, so 6001 is the number of ticks run before isRemoved
        // first held.
        assertEquals(6001, ticksUntil(trident::isRemoved));
    }

    @Test
    void underwaterRuinChestsGiveTheBookAboutOneTimeInFiveOtherChestsAndAMissingEnchantmentNever() {
        int big = books(level, "underwater_ruin_big");
        int small = books(level, "underwater_ruin_small");
        // Out of 1000 chests, each table must give 161 to 239 books, about one in five; the
        // message shows both counts on failure.
        assertTrue(big > 160 && big < 240 && small > 160 && small < 240, big + " " + small);
        // The dungeon table and a level whose registry access is EMPTY must both give none; their
        // counts are summed, so the sum must be zero.
        assertEquals(0, books(level, "simple_dungeon") + books(new net.minecraft.server.MinecraftServer(RegistryAccess.EMPTY).overworld(), "underwater_ruin_big"));
    }

    @Test
    void datagenWritesTheCommittedLootModifierFiles(@org.junit.jupiter.api.io.TempDir Path out) throws Exception {
        // Uses this server's registry access, then compares each written file with the committed
        // copy under src/generated/resources as exact text.
        ModList.get().getModContainerById(MOD_ID).get().getEventBus().post(
                new GatherDataEvent(new net.minecraft.data.PackOutput(out), CompletableFuture.completedFuture(server.registryAccess())));
        for (String file : List.of("paralyzingtrident/loot_modifiers/paralysis_book", "paralyzingtrident/loot_modifiers/paralysis_book_small",
                "neoforge/loot_modifiers/global_loot_modifiers")) {
            assertEquals(Files.readString(Path.of("src/generated/resources/data", file + ".json")), Files.readString(out.resolve("data/" + file + ".json")));
        }
    }

    @Test
    void startingAServerLeavesItsRegistryAccessToTheMod() {
        assertSame(server.registryAccess(), REGISTRY_ACCESS);
    }

    @Test
    void theEnchantmentIsDataWithTheRulesOfParalyzingEnchantment() throws Exception {
        String enchantment = text("data/paralyzingtrident/enchantment/paralysis.json");
        // Plain substring checks on the JSON text, so a change of spacing, such as in "max_level":
        // 1, breaks them.
        for (String rule : List.of("\"max_level\": 1", "\"supported_items\": \"#paralyzingtrident:enchantable/paralysis\"",
                "riptide", "channeling", "loyalty", "impaling", "unbreaking", "mending")) {
            assertTrue(enchantment.contains(rule), rule);
        }
        assertTrue(text("data/paralyzingtrident/tags/item/enchantable/paralysis.json").contains("\"minecraft:trident\""));
        // REGISTRY_ACCESS must resolve the Paralysis enchantment from the data above without
        // throwing.
        assertNotNull(REGISTRY_ACCESS.lookupOrThrow(net.minecraft.core.registries.Registries.ENCHANTMENT).getOrThrow(PARALYZING));
    }

    @Test
    void theImpactSoundIsAResource() throws Exception {
        assertTrue(text("assets/paralyzingtrident/sounds.json").contains("\"paralyzingtrident:paralyzing_impact\""));
        assertTrue(Files.size(Path.of("src/main/resources/assets/paralyzingtrident/sounds/paralyzing_impact.ogg")) > 0);
    }
}

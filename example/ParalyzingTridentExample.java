// The host's part: loads the mod, plays it as a player would and prints what comes back; "data" runs datagen
import static net.zaldabex.paralyzingtrident.ParalyzingTridentMod.*;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.fml.*;
import net.neoforged.neoforge.common.loot.*;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.zaldabex.paralyzingtrident.ParalyzingTridentMod;
import net.zaldabex.paralyzingtrident.entity.ParalyzingTridentEntity;

/**
 * Keeps one shared server, level, player and latest thrown trident in static fields, so start must
 * run before the other helpers; JobsTest extends this class to reuse them.
 */
public class ParalyzingTridentExample {
    static MinecraftServer server;
    static ServerLevel level;
    static ServerPlayer player;
    /**
     * Set by release to the last ParalyzingTridentEntity in the level, or null when there is none.
     */
    static ParalyzingTridentEntity trident;

    public static void main(String[] args) throws Exception {
        System.out.println("subscribed: " + ModLoader.load(ParalyzingTridentMod.class));
        if (args.length > 0 && args[0].equals("data")) {
            // Posts GatherDataEvent on the mod's own bus with empty registry access, then returns
            // before any server starts.
            ModList.get().getModContainerById(MOD_ID).get().getEventBus().post(new GatherDataEvent(
                    new net.minecraft.data.PackOutput(Path.of("src/generated/resources")), CompletableFuture.completedFuture(RegistryAccess.EMPTY)));
            return;
        }
        System.out.println("registered: " + PARALYZING_IMPACT.get() + ", " + PARALYZING_TRIDENT.key());
        // This access finds element JSON through the class loader, so the enchantment lookup in
        // trident(int) can succeed.
        start(new RegistryAccess(ParalyzingTridentExample.class.getClassLoader()));
        ItemStack held = trident(1);
        // 72000 - 20 leaves twenty ticks of charge out of the trident's 72000-tick use time;
        // JobsTest expects the release to be cancelled and the held stack used up.
        System.out.println("release cancelled " + release(held, 72000 - 20) + ", thrown " + trident.getPersistentData()
                + ", held trident damage " + held.getDamageValue() + " count " + held.getCount());
        // Kept in its own variable because the lambda below needs an effectively final local, and
        // mob is reassigned.
        Mob zombie = hit(20.0F);
        System.out.println("mob of 20 health hit: " + state(zombie) + ", sounds " + level.sounds);
        System.out.println("free after " + ticksUntil(() -> !zombie.isNoAi()) + " ticks: " + state(zombie));
        Mob mob = hit(40.0F);
        mob.hurtServer(level, new DamageSource(player), 1.0F);
        System.out.println("paralyzed mob hurt: " + state(mob));
        mob = hit(10.0F);
        mob.die(new DamageSource(player));
        System.out.println("paralyzed mob died: " + state(mob));
        // JobsTest expects this trident to be removed 6001 ticks after it is marked as in the
        // ground.
        release(trident(1), 71980);
        trident.setInGround(true);
        System.out.println("trident saved and loaded " + saveAndLoad().getPersistentData() + ", discarded after "
                + ticksUntil(trident::isRemoved) + " ticks in the ground");
        for (String chest : List.of("underwater_ruin_big", "underwater_ruin_small", "simple_dungeon")) {
            System.out.println(chest + ": " + books(level, chest) + " Paralysis books in 1000 chests");
        }
    }

    static void start(RegistryAccess registryAccess) {
        server = new MinecraftServer(registryAccess);
        level = server.overworld();
        player = new ServerPlayer(level);
        level.addFreshEntity(player);
    }

    static ItemStack trident(int paralysis) {
        ItemStack stack = new ItemStack(Items.TRIDENT);
        stack.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(PARALYZING), paralysis);
        return stack;
    }

    // lets go with that much use time left; true when the vanilla release is cancelled
    static boolean release(ItemStack held, int useTimeLeft) {
        boolean cancelled = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(player, held, useTimeLeft)).isCanceled();
        List<ParalyzingTridentEntity> thrown = level.getEntitiesOfClass(ParalyzingTridentEntity.class, null, t -> true);
        // With no trident in the level this becomes null, and state then cannot be called.
        trident = thrown.isEmpty() ? null : thrown.get(thrown.size() - 1);
        return cancelled;
    }

    static Mob hit(float health) {
        Mob mob = new Mob(level);
        mob.setHealth(health);
        level.addFreshEntity(mob);
        release(trident(1), 71980);
        mob.hurtServer(level, new DamageSource(trident), 8.0F);
        return mob;
    }

    // ticks the server until done (at most 10000 times) and returns the ticks
    static int ticksUntil(BooleanSupplier done) {
        int ticks = 0;
        // done is checked before each tick, so a condition that is already true gives 0; a result
        // of 10000 may mean it never came true.
        for (; !done.getAsBoolean() && ticks < 10000; ticks++) {
            server.tickServer();
        }
        return ticks;
    }

    /**
     * Round-trips the current trident through a CompoundTag into a new entity of the mod's type,
     * which is not added to the level.
     */
    static ParalyzingTridentEntity saveAndLoad() {
        CompoundTag saved = new CompoundTag();
        trident.saveWithoutId(new ValueOutput(saved));
        ParalyzingTridentEntity loaded = PARALYZING_TRIDENT.get().create(level);
        loaded.load(new ValueInput(saved));
        return loaded;
    }

    // the Paralysis I books in 1000 such chests
    static int books(ServerLevel chestLevel, String chest) {
        RandomSource random = RandomSource.create(1L);
        LootModifierManager lootModifiers = new LootModifierManager();
        int books = 0;
        // Each chest starts empty, so every counted item comes from the loot modifiers, each fed
        // the previous one's output; the fixed seed makes the count repeat between runs.
        for (int i = 0; i < 1000; i++) {
            ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
            for (IGlobalLootModifier modifier : lootModifiers.getAllLootMods()) {
                loot = modifier.apply(loot, new LootContext(chestLevel, net.minecraft.resources.Identifier.parse("minecraft:chests/" + chest), random));
            }
            for (ItemStack book : loot) {
                // Sums Paralysis levels, so level-one books give the book count; this lookup uses
                // the shared level even when chestLevel differs.
                books += book.getEnchantmentLevel(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(PARALYZING));
            }
        }
        return books;
    }

    /**
     * The particle count is the whole client list, which keeps growing, so only its change between
     * calls tells anything.
     */
    static String state(Mob mob) {
        return "no AI " + mob.isNoAi() + " " + mob.getPersistentData() + ", trident y " + trident.getY() + " "
                + trident.getDeltaMovement() + ", client particles " + net.minecraft.client.Minecraft.getInstance().level.particles.size();
    }
}

/*
 * Registers the mod's custom pieces with the game and wires up its mod-bus listeners. Static keys
 * name the paralysis enchantment and the item tag of things it can go on, and three deferred
 * registers hold the thrown-trident entity type, the impact sound and the loot-modifier codec. The
 * constructor attaches those registers to the mod's event bus, so their entries are created only
 * when registration runs. It also subscribes listeners that register the client-bound particle
 * packet and add the loot-modifier data provider during data generation.
 */
package net.zaldabex.paralyzingtrident;

import com.mojang.serialization.MapCodec;

import net.zaldabex.paralyzingtrident.datagen.ParalysisLootModifierProvider;
import net.zaldabex.paralyzingtrident.entity.ParalyzingTridentEntity;
import net.zaldabex.paralyzingtrident.loot.ParalysisLootModifier;
import net.zaldabex.paralyzingtrident.network.SpawnParticlesPacket;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@Mod(ParalyzingTridentMod.MOD_ID)
public class ParalyzingTridentMod {

    public static final String MOD_ID = "paralyzingtrident";

    // The server's registry access, kept by ReloadListenerHandler
    public static RegistryAccess REGISTRY_ACCESS;

    /**
     * Resolved against the live enchantment registry at use time, for example in the throw and
     * impact handlers, so the enchantment itself must exist in data under the path "paralysis".
     */
    public static final ResourceKey<Enchantment> PARALYZING =
            ResourceKey.create(Registries.ENCHANTMENT,
                    Identifier.fromNamespaceAndPath(MOD_ID, "paralysis"));

    /**
     * Only a tag key is created here; which items it contains comes from tag data, not from code.
     */
    public static final TagKey<Item> PARALYZING_TRIDENT_TAG = TagKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath(MOD_ID, "enchantable/paralysis")
    );

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, MOD_ID);

    /**
     * The supplier runs only when ENTITIES fires its registration event, so get() on this holder
     * before then has no value. The hitbox is 0.25 by 0.25 blocks, clients track the entity within
     * 4 chunks, and its position is synced every 20 ticks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ParalyzingTridentEntity>> PARALYZING_TRIDENT =
            ENTITIES.register("paralyzing_trident", () -> EntityType.Builder
                    .<ParalyzingTridentEntity>of(ParalyzingTridentEntity::new, MobCategory.MISC)
                    .sized(0.25F, 0.25F)
                    .clientTrackingRange(4)
                    .updateInterval(20)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath(MOD_ID, "paralyzing_trident"))));

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, MOD_ID);

    /**
     * A variable-range event, so how far the sound carries follows the volume passed when it is
     * played.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> PARALYZING_IMPACT =
            SOUNDS.register("paralyzing_impact", () ->
                    SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath(
                            MOD_ID, "paralyzing_impact")));

    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MOD_ID);

    /**
     * Registered under "paralysis_book", the id that generated loot-modifier JSON uses to pick
     * this codec.
     */
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<ParalysisLootModifier>> PARALYSIS_LOOT_MODIFIER =
            LOOT_MODIFIER_SERIALIZERS.register("paralysis_book", () -> ParalysisLootModifier.CODEC);

    public ParalyzingTridentMod() {
        // Takes the bus from this mod's own container; get() throws if the container is absent,
        // which cannot happen once this constructor runs under the mod's id.
        IEventBus modEventBus = ModList.get().getModContainerById(MOD_ID)
                .get().getEventBus();
        // Each register must be attached before the registration events fire, or its entries are
        // never created.
        ENTITIES.register(modEventBus);
        SOUNDS.register(modEventBus);
        LOOT_MODIFIER_SERIALIZERS.register(modEventBus);
        modEventBus.addListener(this::registerNetworking);
        modEventBus.addListener(this::onAddPackFinders);
        modEventBus.addListener(this::gatherData);
    }

    private void gatherData(GatherDataEvent event) {
        event.createProvider(ParalysisLootModifierProvider::new);
    }

    private void onAddPackFinders(final AddPackFindersEvent event) {
    }

    private void registerNetworking(RegisterPayloadHandlersEvent event) {
        // Payloads registered through this registrar are put under the mod's id as their network
        // namespace.
        final PayloadRegistrar registrar = event.registrar(MOD_ID);
        // Client-bound only: the server sends the packet and the client runs handle to spawn
        // particles.
        registrar.playToClient(
                SpawnParticlesPacket.TYPE,
                SpawnParticlesPacket.CODEC,
                (payload, context) -> SpawnParticlesPacket.handle(payload, context)
        );
    }
}

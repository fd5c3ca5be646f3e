/*
 * Registers one global loot modifier codec under the mod's id in NeoForge's deferred registry.
 * PARALYSIS_BOOK resolves to ParalysisLootModifier.CODEC only after register has attached the
 * registry to an event bus.
 */
package net.zaldabex.paralyzingtrident.loot;

import com.mojang.serialization.MapCodec;

import net.zaldabex.paralyzingtrident.ParalyzingTridentMod;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.DeferredHolder;

public class ModLootModifiers {
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS = DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, ParalyzingTridentMod.MOD_ID);

    /**
     * The supplier defers reading CODEC until the registry fires, and "paralysis_book" becomes the
     * entry's path within the mod namespace.
     */
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<ParalysisLootModifier>> PARALYSIS_BOOK = LOOT_MODIFIER_SERIALIZERS.register("paralysis_book", () -> ParalysisLootModifier.CODEC);

    /**
     * Callers must pass the mod event bus during setup, or the codec entry is never created and
     * PARALYSIS_BOOK stays unbound.
     */
    public static void register(IEventBus eventBus) {
        LOOT_MODIFIER_SERIALIZERS.register(eventBus);
    }
}

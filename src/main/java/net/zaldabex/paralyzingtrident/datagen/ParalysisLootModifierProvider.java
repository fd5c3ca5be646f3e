/*
 * Generates the global loot-modifier data that can add the paralysis book to underwater ruin
 * chests. During data generation start writes two entries that use the same ParalysisLootModifier
 * settings. One targets the big ruin chest table and the other the small one, and each passes the
 * same 20% random chance condition and the value 1000 to the modifier.
 */
package net.zaldabex.paralyzingtrident.datagen;

import java.util.concurrent.CompletableFuture;

import net.zaldabex.paralyzingtrident.ParalyzingTridentMod;
import net.zaldabex.paralyzingtrident.loot.ParalysisLootModifier;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.common.data.GlobalLootModifierProvider;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

public class ParalysisLootModifierProvider extends GlobalLootModifierProvider {

    public ParalysisLootModifierProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        // The mod id becomes the namespace of the generated modifier files.
        super(output, registries, ParalyzingTridentMod.MOD_ID);
    }

    @Override
    protected void start() {
        // Both conditions must hold, so the modifier fires only when this exact chest table is
        // rolled and then in about one roll in five.
        this.add("paralysis_book",
                new ParalysisLootModifier(
                        new LootItemCondition[]{
                                LootTableIdCondition.builder(Identifier.fromNamespaceAndPath("minecraft", "chests/underwater_ruin_big")).build(),
                                LootItemRandomChanceCondition.randomChance(0.20f).build()
                        },
                        1000),
                new ICondition[0]);

        // Same chance and value as the big ruin entry; only the targeted loot table differs.
        this.add("paralysis_book_small",
                new ParalysisLootModifier(
                        new LootItemCondition[]{
                                LootTableIdCondition.builder(Identifier.fromNamespaceAndPath("minecraft", "chests/underwater_ruin_small")).build(),
                                LootItemRandomChanceCondition.randomChance(0.20f).build()
                        },
                        1000),
                new ICondition[0]);
    }
}

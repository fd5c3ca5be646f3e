// Stand-in for NeoForge's LootTableIdCondition
package net.neoforged.neoforge.common.loot;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public record LootTableIdCondition(Identifier targetLootTableId) implements LootItemCondition {
    public static LootItemCondition.Builder builder(Identifier id) { return () -> new LootTableIdCondition(id); }

    public boolean test(net.minecraft.world.level.storage.loot.LootContext context) { return context.getQueriedLootTableId().equals(targetLootTableId); }
}

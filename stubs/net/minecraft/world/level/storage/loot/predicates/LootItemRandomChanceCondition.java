// Stand-in for Minecraft's LootItemRandomChanceCondition
package net.minecraft.world.level.storage.loot.predicates;

public record LootItemRandomChanceCondition(float chance) implements LootItemCondition {
    public static LootItemCondition.Builder randomChance(float chance) {
        return () -> new LootItemRandomChanceCondition(chance);
    }

    public boolean test(net.minecraft.world.level.storage.loot.LootContext context) { return context.getRandom().nextFloat() < chance; }
}

// Stand-in for Minecraft's LootItem
package net.minecraft.world.level.storage.loot.entries;

public class LootItem {
    public static Builder lootTableItem(net.minecraft.world.item.Item item) { return new Builder(); }

    public static class Builder {
        /**
         * Weight, functions and conditions are dropped; Minecraft keeps them.
         */
        public Builder setWeight(int weight) { return this; }
        public Builder apply(net.minecraft.world.level.storage.loot.functions.LootItemFunction.Builder function) { return this; }
        public Builder when(net.minecraft.world.level.storage.loot.predicates.LootItemCondition.Builder condition) { return this; }
    }
}

// Stand-in for Minecraft's LootPool
package net.minecraft.world.level.storage.loot;

public class LootPool {
    public static Builder lootPool() { return new Builder(); }

    public static class Builder {
        public Builder setRolls(net.minecraft.world.level.storage.loot.providers.number.ConstantValue rolls) { return this; }
        public Builder add(net.minecraft.world.level.storage.loot.entries.LootItem.Builder entry) { return this; }
        /**
         * Rolls and entries are dropped; Minecraft keeps them.
         */
        public LootPool build() { return new LootPool(); }
    }
}

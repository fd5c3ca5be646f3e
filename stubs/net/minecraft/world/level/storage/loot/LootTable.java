// Stand-in for Minecraft's LootTable
package net.minecraft.world.level.storage.loot;

public class LootTable {
    /**
     * Drops the pool; NeoForge adds it to the table.
     */
    public void addPool(LootPool pool) { }
}

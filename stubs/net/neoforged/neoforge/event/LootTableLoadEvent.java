// Stand-in for NeoForge's LootTableLoadEvent
package net.neoforged.neoforge.event;

public abstract class LootTableLoadEvent extends net.neoforged.bus.api.Event {
    public abstract net.minecraft.resources.Identifier getName();
    public abstract net.minecraft.core.HolderLookup.Provider getRegistries();
    public abstract net.minecraft.world.level.storage.loot.LootTable getTable();
}

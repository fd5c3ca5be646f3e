// Stand-in for Minecraft's LootContext
package net.minecraft.world.level.storage.loot;

public record LootContext(net.minecraft.server.level.ServerLevel getLevel, net.minecraft.resources.Identifier getQueriedLootTableId, net.minecraft.util.RandomSource getRandom) { }

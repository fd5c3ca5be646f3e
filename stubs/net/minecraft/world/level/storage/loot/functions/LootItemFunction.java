// Stand-in for Minecraft's LootItemFunction
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;

public interface LootItemFunction extends java.util.function.BiFunction<ItemStack, net.minecraft.world.level.storage.loot.LootContext, ItemStack> {
    interface Builder {
        LootItemFunction build();
    }
}

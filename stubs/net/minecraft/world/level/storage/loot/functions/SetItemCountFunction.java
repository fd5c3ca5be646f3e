// Stand-in for Minecraft's SetItemCountFunction
package net.minecraft.world.level.storage.loot.functions;

public class SetItemCountFunction {
    /**
     * Returns null here; Minecraft returns a builder.
     */
    public static LootItemFunction.Builder setCount(net.minecraft.world.level.storage.loot.providers.number.ConstantValue count) { return null; }
}

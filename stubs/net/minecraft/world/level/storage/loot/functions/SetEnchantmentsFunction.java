// Stand-in for Minecraft's SetEnchantmentsFunction
package net.minecraft.world.level.storage.loot.functions;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class SetEnchantmentsFunction {
    public static class Builder implements LootItemFunction.Builder {
        private final Map<Holder<Enchantment>, ConstantValue> enchantments = new HashMap<>();

        public Builder withEnchantment(Holder<Enchantment> enchantment, ConstantValue level) { enchantments.put(enchantment, level); return this; }

        public LootItemFunction build() {
            return (stack, context) -> {
                enchantments.forEach((enchantment, level) -> stack.enchant(enchantment, (int) level.value()));
                return stack;
            };
        }
    }
}

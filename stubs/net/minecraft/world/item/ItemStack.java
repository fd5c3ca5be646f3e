// Stand-in for Minecraft's ItemStack
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    private final Item item;
    private final Map<Holder<Enchantment>, Integer> enchantments = new HashMap<>();
    private int count = 1;
    private int damage;

    public ItemStack(Item item) { this.item = item; }

    public Item getItem() { return item; }
    public int getCount() { return count; }
    public boolean isEmpty() { return count <= 0; }
    public void shrink(int amount) { count -= amount; }
    public int getUseDuration(LivingEntity entity) { return item instanceof TridentItem ? 72000 : 0; }
    public int getDamageValue() { return damage; }
    /**
     * Only adds to damage here; Minecraft also applies Unbreaking and breaks the stack at its
     * maximum damage.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) { damage += amount; }
    public void enchant(Holder<Enchantment> enchantment, int level) { enchantments.put(enchantment, level); }
    public int getEnchantmentLevel(Holder<Enchantment> enchantment) { return enchantments.getOrDefault(enchantment, 0); }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item);
        copy.enchantments.putAll(enchantments);
        copy.count = count;
        copy.damage = damage;
        return copy;
    }
}

/*
 * Defines a rare, single-level enchantment that applies to the mod's TRIDENT_ONLY category and the
 * main-hand slot. It can be placed on books and refuses to combine with six specific enchantments.
 */
package net.zaldabex.paralyzingtrident.enchantment;

import net.zaldabex.paralyzingtrident.ParalyzingTridentMod;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public class ParalyzingEnchantment extends Enchantment {

    public ParalyzingEnchantment() {
        // Passes rarity, the category from the mod class and a one-element slot array, so only
        // main-hand equipment counts.
        super(Rarity.RARE, ParalyzingTridentMod.TRIDENT_ONLY, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6586_() {
        // Maximum level is 1
        return 1;
    }

    @Override
    protected boolean m_5975_(Enchantment other) {
        // Paralysis can't be combined with any of these enchantments
        return super.m_5975_(other) &&
                other != Enchantments.f_44957_ &&
                other != Enchantments.f_44958_ &&
                other != Enchantments.f_44955_ &&
                other != Enchantments.f_44956_ &&
                other != Enchantments.f_44986_ &&
                other != Enchantments.f_44962_;
        }

    public boolean m_6591_() {
        // Treasure-only enchantment
        return true;
    }

    /**
     * Returns false unconditionally, whatever the context.
     */
    public boolean m_6594_() {
        return false;
    }

    /**
     * Returning true allows this enchantment on enchanted books.
     */
    public boolean isAllowedOnBooks() {
        return true;
    }
}

// Stand-in for Minecraft's Enchantment, which is data
package net.minecraft.world.item.enchantment;

public final class Enchantment { }

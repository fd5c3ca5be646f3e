package net.zaldabex.paralyzingtrident.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.zaldabex.paralyzingtrident.ParalyzingTridentMod;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.SetEnchantmentsFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * The ParalysisLootModifier adds an enchanted book with the Paralyzing enchantment to the generated loot.
 */
public class ParalysisLootModifier extends LootModifier {

    // Used to register the Global Loot Modifier to your mod, tells the game the way to construct this loot modifier
    public static final MapCodec<ParalysisLootModifier> CODEC = RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst, ParalysisLootModifier::new));

    public ParalysisLootModifier(LootItemCondition[] conditionsIn, int priority) {
        super(conditionsIn, priority);
    }

    /**
     * Adds an enchanted book with the Paralyzing enchantment (level 1) to the generated loot
     *
     * @param generatedLoot original loot
     * @param context       the loot context
     * @return the generated loot with the book added, or unchanged if the enchantment could not be applied
     */
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot,
                                                 LootContext context) {
        // The book is only added after enchanting succeeds, so a failed lookup never leaves a
        // plain, unenchanted book in the loot.
        try {
            // Enchantments are looked up in the registry of the level being looted, so the key
            // must exist in that world's registry.
            RegistryAccess registries = context.getLevel().registryAccess();
            ItemStack enchantedBookStack = new ItemStack(Items.ENCHANTED_BOOK);
            // A constant of 1.0 always yields enchantment level 1.
            LootItemFunction enchantAdd = new SetEnchantmentsFunction.Builder().withEnchantment(
                    registries.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ParalyzingTridentMod.PARALYZING),
                    ConstantValue.exactly(1.0F)).build();
            // The function's returned stack is the one to keep, so the result is reassigned rather
            // than relying on the book being changed in place.
            enchantedBookStack = enchantAdd.apply(enchantedBookStack, context);
            generatedLoot.add(enchantedBookStack);
        } catch (IllegalStateException ignored) {
            // The enchantment lookup failed; leave the loot unchanged.
        }
        // The same list is returned, modified in place.
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}

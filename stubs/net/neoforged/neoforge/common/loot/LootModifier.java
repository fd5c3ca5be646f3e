// Stand-in for NeoForge's LootModifier
package net.neoforged.neoforge.common.loot;

import com.google.gson.*;
import com.mojang.datafixers.Products;
import com.mojang.serialization.MapCodec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.*;

public abstract class LootModifier implements IGlobalLootModifier {
    /**
     * Writes and reads only table-id and random-chance conditions here; NeoForge's codec handles
     * every registered condition type.
     */
    private static final MapCodec<LootItemCondition[]> CONDITIONS = MapCodec.of((conditions, json) -> {
        JsonArray array = new JsonArray();
        for (LootItemCondition condition : conditions) {
            array.add(JsonParser.parseString(condition instanceof LootTableIdCondition tableId
                    ? "{\"condition\": \"neoforge:loot_table_id\", \"loot_table_id\": \"" + tableId.targetLootTableId() + "\"}"
                    : "{\"condition\": \"minecraft:random_chance\", \"chance\": " + ((LootItemRandomChanceCondition) condition).chance() + "}"));
        }
        json.add("conditions", array);
    }, json -> json.getAsJsonArray("conditions").asList().stream().map(JsonElement::getAsJsonObject)
            .map(entry -> entry.has("loot_table_id") ? new LootTableIdCondition(net.minecraft.resources.Identifier.parse(entry.get("loot_table_id").getAsString()))
                    : new LootItemRandomChanceCondition(entry.get("chance").getAsFloat())).toArray(LootItemCondition[]::new));
    private static final MapCodec<Integer> PRIORITY =
            MapCodec.of((priority, json) -> json.addProperty("priority", priority), json -> json.get("priority").getAsInt());

    protected final LootItemCondition[] conditions;
    protected final int priority;

    protected LootModifier(LootItemCondition[] conditionsIn, int priority) {
        this.conditions = conditionsIn;
        this.priority = priority;
    }

    protected static <T extends LootModifier> Products.P2<T, LootItemCondition[], Integer> codecStart(
            com.mojang.serialization.codecs.RecordCodecBuilder.Instance<T> instance) {
        return new Products.P2<>(CONDITIONS, modifier -> modifier.conditions, PRIORITY, modifier -> modifier.priority);
    }

    public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        return java.util.Arrays.stream(conditions).allMatch(condition -> condition.test(context)) ? doApply(generatedLoot, context) : generatedLoot;
    }

    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}

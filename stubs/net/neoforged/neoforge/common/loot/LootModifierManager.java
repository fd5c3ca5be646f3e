// Stand-in for NeoForge's LootModifierManager
package net.neoforged.neoforge.common.loot;

import java.util.*;
import com.google.gson.*;
import net.minecraft.resources.Identifier;

public class LootModifierManager {
    private final List<IGlobalLootModifier> modifiers = new ArrayList<>();

    /**
     * Reads the modifiers once from classpath resources here; NeoForge loads them from data packs
     * on each reload.
     */
    public LootModifierManager() {
        for (JsonElement entry : read("data/neoforge/loot_modifiers/global_loot_modifiers.json").getAsJsonArray("entries")) {
            Identifier id = Identifier.parse(entry.getAsString());
            JsonObject json = read("data/" + id.namespace() + "/loot_modifiers/" + id.path() + ".json");
            modifiers.add(net.minecraft.core.Registry.get(net.neoforged.neoforge.registries.NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)
                    .getValue(Identifier.parse(json.get("type").getAsString())).decode(json));
        }
    }

    public List<IGlobalLootModifier> getAllLootMods() { return modifiers; }

    private static JsonObject read(String path) {
        return JsonParser.parseReader(new java.io.InputStreamReader(LootModifierManager.class.getClassLoader().getResourceAsStream(path))).getAsJsonObject();
    }
}

// Stand-in for NeoForge's GlobalLootModifierProvider
package net.neoforged.neoforge.common.data;

import java.io.*;
import java.nio.file.*;
import java.util.concurrent.CompletableFuture;
import com.google.gson.*;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.*;
import net.minecraft.data.*;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class GlobalLootModifierProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final JsonArray entries = new JsonArray();

    public GlobalLootModifierProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, String modid) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void start();

    @SuppressWarnings("unchecked")
    public <T extends IGlobalLootModifier> void add(String modifierPath, T instance, ICondition... conditions) {
        JsonObject json = new JsonObject();
        json.addProperty("type", Registry.get(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)
                .getKey(instance.codec()).toString());
        ((MapCodec<T>) instance.codec()).encode(instance, json);
        write("data/" + modid + "/loot_modifiers/" + modifierPath + ".json", json);
        entries.add(modid + ":" + modifierPath);
    }

    /**
     * Runs at once and writes directly; Minecraft's data providers take a cached output and return
     * a future.
     */
    public void run() {
        start();
        JsonObject list = new JsonObject();
        list.addProperty("replace", false);
        list.add("entries", entries);
        write("data/neoforge/loot_modifiers/global_loot_modifiers.json", list);
    }

    private void write(String path, JsonObject json) {
        try {
            Path file = output.getOutputFolder().resolve(path);
            Files.createDirectories(file.getParent());
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(json) + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

// Stand-in for FML's loading
package net.neoforged.fml;

import java.nio.file.*;
import java.util.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.common.NeoForge;

public final class ModLoader {
    // Returns the classes subscribed on NeoForge.EVENT_BUS
    public static List<Class<?>> load(Class<?> modClass) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        IEventBus modBus = BusBuilder.builder().build();
        ModList.get().mods.put(modId, new ModContainer(modBus));
        // Calls the no-argument constructor only; FML can also pass the mod's event bus and
        // container to the constructor.
        modClass.getConstructor().newInstance();
        List<Class<?>> subscribed = new ArrayList<>();
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        for (Path file : Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))
                .filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
            String name = root.relativize(file).toString().replace(java.io.File.separatorChar, '.').replace(".class", "");
            Class<?> type = Class.forName(name, false, modClass.getClassLoader());
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)) {
                NeoForge.EVENT_BUS.register(type);
                subscribed.add(type);
            }
        }
        modBus.post(new net.neoforged.neoforge.registries.RegisterEvent());
        modBus.post(new net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent());
        modBus.post(new net.neoforged.neoforge.event.AddPackFindersEvent());
        return subscribed;
    }
}

// Stand-in for Minecraft's Level
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public abstract class Level {
    public final RandomSource random = RandomSource.create(0L);
    public final List<SoundEvent> sounds = new ArrayList<>();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    protected long gameTime;
    private final RegistryAccess registryAccess;

    protected Level(RegistryAccess registryAccess) { this.registryAccess = registryAccess; }

    public boolean isClientSide() { return false; }
    public RegistryAccess registryAccess() { return registryAccess; }
    public long getGameTime() { return gameTime; }
    public Entity getEntity(int id) { return entities.get(id); }
    /**
     * Every position counts as loaded here, unlike Minecraft, which checks whether its chunk is
     * loaded.
     */
    public boolean isLoaded(BlockPos pos) { return true; }
    public List<Player> players() { return getEntitiesOfClass(Player.class, null, player -> true); }

    public boolean addFreshEntity(Entity entity) {
        entities.put(entity.getId(), entity);
        return true;
    }

    // all entities of the type whose box meets the area, or everywhere with no area
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, net.minecraft.world.phys.AABB area, java.util.function.Predicate<? super T> filter) {
        return entities.values().stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> (area == null || entity.getBoundingBox().intersects(area)) && filter.test(entity)).toList();
    }

    /**
     * Only records the sound here; Minecraft sends it to nearby players.
     */
    public void playSound(Entity source, double x, double y, double z, SoundEvent sound, SoundSource category,
                          float volume, float pitch) {
        sounds.add(sound);
    }
}

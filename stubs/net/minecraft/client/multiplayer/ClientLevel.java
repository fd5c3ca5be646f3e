// Stand-in for Minecraft's ClientLevel
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.world.phys.Vec3;

public class ClientLevel extends net.minecraft.world.level.Level {
    public final List<Vec3> particles = new ArrayList<>();

    public ClientLevel() { super(net.minecraft.core.RegistryAccess.EMPTY); }

    /**
     * Only records positions; type and velocity are ignored.
     */
    public void addParticle(net.minecraft.core.particles.ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Vec3(x, y, z));
    }
}

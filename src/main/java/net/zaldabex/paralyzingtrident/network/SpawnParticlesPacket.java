/*
 * Carries a point and a spark count from server to client: CODEC writes x, y and z as doubles and
 * then count as an int, and reads them back in that same order into a new record. handle turns a
 * received payload into sparks in the client's level.
 */
package net.zaldabex.paralyzingtrident.network;

import io.netty.buffer.ByteBuf;

import net.zaldabex.paralyzingtrident.ParalyzingTridentMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.handling.IPayloadContext;

// Sparks around a paralyzed mob, for the client
public record SpawnParticlesPacket(double x, double y, double z, int count) implements CustomPacketPayload {

    public static final Type<SpawnParticlesPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath(ParalyzingTridentMod.MOD_ID, "spawn_particles"));

    public static final StreamCodec<ByteBuf, SpawnParticlesPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.DOUBLE, SpawnParticlesPacket::x,
            ByteBufCodecs.DOUBLE, SpawnParticlesPacket::y,
            ByteBufCodecs.DOUBLE, SpawnParticlesPacket::z,
            ByteBufCodecs.INT, SpawnParticlesPacket::count,
            SpawnParticlesPacket::new
    );

    @Override
    public Type<SpawnParticlesPacket> type() {
        return TYPE;
    }

    // Runs on the client: adds the sparks around the point
    public static void handle(SpawnParticlesPacket payload, IPayloadContext context) {
        // Assumes the client already has a level loaded.
        ClientLevel level = Minecraft.getInstance().level;
        // A count of zero or less adds nothing.
        for (int i = 0; i < payload.count(); i++) {
            // nextDouble lies in [0, 1), so each axis is offset by -0.5 up to just under 0.5, with
            // zero velocity; for x = 1.0 the sparks fall between 0.5 and just under 1.5.
            level.addParticle(ParticleTypes.ELECTRIC_SPARK,
                    payload.x() + level.random.nextDouble() - 0.5,
                    payload.y() + level.random.nextDouble() - 0.5,
                    payload.z() + level.random.nextDouble() - 0.5,
                    0.0, 0.0, 0.0);
        }
    }
}

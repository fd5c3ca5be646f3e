// Stand-in for Minecraft's connection to one client
package net.minecraft.server.network;

public class ServerGamePacketListenerImpl {
    public void send(net.minecraft.network.protocol.common.custom.CustomPacketPayload payload) {
        // Calls the handler directly, with no encoding, unlike a real connection.
        net.neoforged.neoforge.network.registration.PayloadRegistrar.REGISTERED.get(payload.type()).receive(payload);
    }
}

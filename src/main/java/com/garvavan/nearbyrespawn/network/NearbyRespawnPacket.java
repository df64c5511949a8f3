package com.garvavan.nearbyrespawn.network;

import java.util.function.Supplier;

import com.garvavan.nearbyrespawn.DeathTracker;
import com.garvavan.nearbyrespawn.NearbyRespawnMod;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: sent when the player clicks "Respawn Nearby" on the death screen. It carries no
 * data; the sender itself is what the server needs.
 */
public class NearbyRespawnPacket {

    public NearbyRespawnPacket() {}

    public static void encode(NearbyRespawnPacket msg, FriendlyByteBuf buf) {
        // Nothing to write: the packet has no payload.
    }

    public static NearbyRespawnPacket decode(FriendlyByteBuf buf) {
        return new NearbyRespawnPacket();
    }

    public static void handle(NearbyRespawnPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The flag is set on the server thread, before the respawn request that follows this packet.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                DeathTracker.markNearbyRespawn(player.m_20148_());
                NearbyRespawnMod.LOGGER.info("[NearbyRespawn] Nearby respawn requested by " + player.m_7755_().getString());
            }
        });
        ctx.get().setPacketHandled(true);
    }
}

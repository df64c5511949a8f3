// Stand-in for Minecraft 1.20.1's ServerGamePacketListenerImpl (the game is not served here): a
// player's connection.
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    /** Moves the player within its level. */
    public void m_9774_(double x, double y, double z, float yaw, float pitch) {
        player.moveTo(player.m_9236_(), x, y, z, yaw, pitch);
    }
}

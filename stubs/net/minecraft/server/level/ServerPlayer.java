// Stand-in for Minecraft 1.20.1's ServerPlayer (the game is not served here): a player on the server.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** Its server. */
    public final MinecraftServer f_8924_;
    /** Its connection. */
    public final ServerGamePacketListenerImpl f_8906_;

    public ServerPlayer(MinecraftServer server, UUID uuid, String name, ServerLevel level) {
        super(uuid, name, level);
        this.f_8924_ = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    /** Moves the player into another level. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        moveTo(level, x, y, z, yaw, pitch);
    }
}

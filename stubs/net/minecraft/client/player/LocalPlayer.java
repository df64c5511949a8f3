// Stand-in for Minecraft 1.20.1's LocalPlayer (the game is not served here): the client's player, whose
// server side is a player on the built-in server.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer {
    /** Host: the same player on the built-in server. */
    public final ServerPlayer serverPlayer;

    public LocalPlayer(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    /** Asks the server for the normal respawn. */
    public void m_7583_() {
        serverPlayer.f_8924_.respawnPlayer(serverPlayer);
    }
}

// Stand-in for Minecraft 1.20.1's MinecraftServer (the game is not served here): its levels, and the
// host's death, respawn and logout of a player, each posted on the Forge bus.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();

    /** Host: adds a level. */
    public void addLevel(ServerLevel level) { levels.put(level.m_46472_(), level); }

    /** The level of a dimension. */
    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); }

    /** Host: the player dies where it stands. */
    public void killPlayer(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player));
    }

    /** Host: the normal respawn, at the overworld's world spawn with no effects. */
    public void respawnPlayer(ServerPlayer player) {
        ServerLevel overworld = levels.get(Level.OVERWORLD);
        BlockPos spawn = overworld.m_220360_();
        player.clearEffects();
        player.moveTo(overworld, spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
    }

    /** Host: the player leaves. */
    public void logOut(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    }
}

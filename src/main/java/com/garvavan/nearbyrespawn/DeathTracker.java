/*
 * Records where each server-side player last died and, for players flagged by markNearbyRespawn,
 * moves them on respawn to a block chosen by RespawnUtils.findSafeSpawn near that spot. A death
 * stores an entry in DEATH_LOCATIONS. The respawn event removes both that entry and the player's
 * flag, and it relocates the player only when the flag was present. Logging out removes both as
 * well, so state lasts only from a death or flag until the next respawn or logout.
 */
package com.garvavan.nearbyrespawn;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeathTracker {

    /**
     * Both collections are concurrent, so they can be read and written from different threads
     * without extra locking. Each is keyed by the UUID that m_20148_ returns.
     */
    private static final ConcurrentHashMap<UUID, DeathLocation> DEATH_LOCATIONS = new ConcurrentHashMap<>();
    private static final Set<UUID> PENDING_NEARBY_RESPAWN = ConcurrentHashMap.newKeySet();

    public static void markNearbyRespawn(UUID playerId) {
        PENDING_NEARBY_RESPAWN.add(playerId);
    }

    public static void init(IEventBus eventBus) {
        // Registering the class rather than an instance makes Forge deliver events to its static
        // @SubscribeEvent methods.
        eventBus.register(DeathTracker.class);
        NearbyRespawnMod.LOGGER.info("[NearbyRespawn] DeathTracker registered to Forge EventBus.");
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            UUID playerId = player.m_20148_();
            ResourceKey<Level> dimension = player.m_9236_().m_46472_();
            BlockPos pos = player.m_20183_();
            // A later death overwrites the earlier entry, so only the most recent location is
            // kept.
            DEATH_LOCATIONS.put(playerId, new DeathLocation(dimension, pos));
            NearbyRespawnMod.LOGGER.info("[NearbyRespawn] Death recorded for " + player.m_7755_().getString() + " at " + pos + " in " + dimension);
        }
    }

    public static DeathLocation getDeathLocation(ServerPlayer player) {
        return DEATH_LOCATIONS.get(player.m_20148_());
    }

    public static void clearDeathLocation(ServerPlayer player) {
        DEATH_LOCATIONS.remove(player.m_20148_());
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            UUID id = player.m_20148_();
            // The entry is removed before the flag check, so even a vanilla respawn discards it. A
            // stale location can therefore never be used by a later flagged respawn.
            DeathLocation deathLoc = DEATH_LOCATIONS.remove(id);

            // Players who did not press "Respawn Nearby" get the vanilla respawn only.
            if (!PENDING_NEARBY_RESPAWN.remove(id)) {
                return;
            }

            if (deathLoc == null) {
                NearbyRespawnMod.LOGGER.warn("[NearbyRespawn] Pending nearby-respawn but no death location for " + player.m_7755_().getString());
                return;
            }

            ServerLevel deathLevel = player.f_8924_.m_129880_(deathLoc.getDimension());
            if (deathLevel == null) {
                NearbyRespawnMod.LOGGER.warn("[NearbyRespawn] Death dimension unavailable: " + deathLoc.getDimension());
                return;
            }

            // When no sampled site passes its checks, findSafeSpawn falls back to the center
            // column, the world spawn, then the block above the center.
            BlockPos spawnPos = RespawnUtils.findSafeSpawn(
                    deathLevel,
                    deathLoc.getPos(),
                    Config.nearbyRadiusMin,
                    Config.nearbyRadius
            );

            // Adding 0.5 puts the player in the middle of the block column, so block x 10 becomes
            // 10.5. The y value is used as it is.
            double x = spawnPos.m_123341_() + 0.5;
            double y = spawnPos.m_123342_();
            double z = spawnPos.m_123343_() + 0.5;
            float yaw = player.m_146908_();
            float pitch = player.m_146909_();

            // The levels are compared by reference. In the same level, f_8906_.m_9774_ gets only
            // coordinates and angles; otherwise m_8999_ also receives deathLevel.
            if (player.m_9236_() == deathLevel) {
                player.f_8906_.m_9774_(x, y, z, yaw, pitch);
            } else {
                player.m_8999_(deathLevel, x, y, z, yaw, pitch);
            }

            // The blindness mask is applied on every nearby respawn, while the penalty effects are
            // applied only when Config.penaltyEnabled is set.
            RespawnUtils.applyBlindnessMask(player);
            if (Config.penaltyEnabled) {
                RespawnUtils.applyPenaltyEffects(player);
            }

            NearbyRespawnMod.LOGGER.info("[NearbyRespawn] Respawned " + player.m_7755_().getString() + " near death spot " + spawnPos + " in " + deathLoc.getDimension());
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            UUID id = player.m_20148_();
            DEATH_LOCATIONS.remove(id);
            PENDING_NEARBY_RESPAWN.remove(id);
        }
    }

    public static class DeathLocation {
        private final ResourceKey<Level> dimension;
        private final BlockPos pos;

        public DeathLocation(ResourceKey<Level> dimension, BlockPos pos) {
            this.dimension = dimension;
            this.pos = pos;
        }

        public ResourceKey<Level> getDimension() {
            return dimension;
        }

        public BlockPos getPos() {
            return pos;
        }
    }
}

package com.garvavan.nearbyrespawn;

import java.util.Optional;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluids;

/**
 * Static helpers for finding a spawn position and applying respawn effects.
 */
public final class RespawnUtils {
    private RespawnUtils() {}

    /**
     * Finds a safe spawn position near the provided center, trying these passes in order:
     * 1. Street Baseline Y only, full sky light
     * 2. Any elevation, full sky light
     * 3. Street Baseline Y only, relaxed sky light
     * 4. Any elevation, relaxed sky light
     *
     * Without a baseline (disabled or in the Nether) only the "any elevation" passes run.
     *
     * If no site passes, tries the center column, then the world spawn point, then the block above the center.
     *
     * @param level     The server level
     * @param center    The center point to search around (e.g., death position)
     * @param minRadius Minimum search radius in blocks
     * @param maxRadius Maximum search radius in blocks
     * @return          A safe BlockPos for spawning
     */
    public static BlockPos findSafeSpawn(ServerLevel level, BlockPos center, int minRadius, int maxRadius) {
        Random random = ThreadLocalRandom.current();

        // With the nether flag set, each pass gets 20 attempts, otherwise 100. With a baseline
        // that is up to 4 x 100 = 400 column scans before the fallbacks.
        boolean nether = level.m_46472_() == Level.f_46429_;
        int attempts = nether ? 20 : 100;
        // A negative streetBaselineY turns the baseline check off.
        boolean useBaseline = Config.streetBaselineY >= 0 && !nether;
        int strictSky = 15;
        // Clamped to 0–15, so 20 becomes 15 and -3 becomes 0.
        int relaxedSky = nether ? 0 : Math.max(0, Math.min(15, Config.relaxedSkyLight));

        // First element: require the street baseline
        boolean[][] passRules = useBaseline
                ? new boolean[][] {
                        {true, false},   // baseline only
                        {false, false},  // any height
                        {true, true},    // baseline only
                        {false, true},   // any height
                }
                : new boolean[][] {
                        {false, false},
                        {false, true},
                };
        // One light level per pass, in the same order as passRules.
        int[] passSky = useBaseline
                ? new int[] {strictSky, strictSky, relaxedSky, relaxedSky}
                : new int[] {strictSky, relaxedSky};

        for (int pass = 0; pass < passRules.length; pass++) {
            for (int i = 0; i < attempts; i++) {
                double angle = random.nextDouble() * 2 * Math.PI;
                // Uniform between minRadius and maxRadius: with 5 and 20 this gives 5 up to just
                // under 20.
                double distance = minRadius + random.nextDouble() * (maxRadius - minRadius);
                // The int cast truncates toward zero, so an offset can land up to one block short
                // of distance.
                int x = center.m_123341_() + (int)(Math.cos(angle) * distance);
                int z = center.m_123343_() + (int)(Math.sin(angle) * distance);

                BlockPos safePos = findSafeY(level, x, z, passSky[pass], passRules[pass][0]);
                if (safePos != null) {
                    return safePos;
                }
            }
        }

        // This fallback checks only the center column, with relaxed light and no baseline.
        BlockPos fallback = findSafeY(level, center.m_123341_(), center.m_123343_(), relaxedSky, false);
        if (fallback != null) {
            return fallback;
        }
        BlockPos worldSpawn = level.m_220360_();
        if (worldSpawn != null) {
            return worldSpawn;
        }
        // Returned without any safety check.
        return center.m_7494_();
    }

    /**
     * Basic version - defaults to minimum 0 light level
     */
    public static BlockPos findSafeY(ServerLevel level, int x, int z) {
        return findSafeY(level, x, z, 0, false);
    }

    /**
     * Find a safe Y at (x, z):
     * - If the MOTION_BLOCKING surface sits on water, only the block on top of the surface is checked
     * - Otherwise scans downward from a little above the surface (in the nether, from under its roof)
     *   for standable ground
     *   + 2 safe blocks (feet + head clearance)
     * - Checks minSkyLight requirement
     *
     * @param level   ServerLevel
     * @param x       X-coordinate to scan
     * @param z       Z-coordinate to scan
     * @param minSkyLight Minimum required sky light level (0-15)
     * @param requireBaseline Whether the feet must be near the street baseline Y
     * @return BlockPos of safe location offset, or null if none found
     */
    public static BlockPos findSafeY(ServerLevel level, int x, int z, int minSkyLight, boolean requireBaseline) {
        int minBuildHeight = level.m_141937_();

        // Columns beyond ±30,000,000 are rejected before any block is read.
        if (x < -30000000 || x > 30000000 || z < -30000000 || z > 30000000) {
            return null;
        }

        boolean nether = level.m_46472_() == Level.f_46429_;
        int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);

        // If water lies just under the MOTION_BLOCKING height, only the spot on top of the water
        // is tried. The column is never scanned down to the bed below.
        if (level.m_8055_(new BlockPos(x, surfaceY - 1, z)).m_60819_().m_192917_(Fluids.f_76193_)) {
            BlockPos feet = new BlockPos(x, surfaceY, z);
            if (!isSafeBodyBlock(level, feet)
                    || !isSafeBodyBlock(level, feet.m_7494_())
                    || isHazard(level, feet)
                    || isHazard(level, feet.m_7494_())
                    || !skyLightAtLeast(level, feet, minSkyLight)
                    || (!nether && !hasOpenSkyGeometry(level, feet))
                    || (requireBaseline && !matchesStreetBaseline(feet))) {
                return null;
            }
            return feet;
        }

        int scanTop;
        int scanBottom;

        if (nether) {
            // Scanning starts 10 above the surface with the nether flag set, otherwise 5. The
            // nether's surface is its roof, so that start is capped two below the logical height:
            // the feet reach no higher than the roof's top layer, and the roof top is never taken.
            // The other start is capped two below m_151558_() so the feet and head blocks fit.
            scanTop = Math.min(surfaceY + 10, minBuildHeight + level.m_143344_() - 2);
            // With the nether flag set, the scan never goes below y=1.
            scanBottom = Math.max(minBuildHeight, 1);
        } else {
            scanTop = Math.min(surfaceY + 5, level.m_151558_() - 2);
            scanBottom = minBuildHeight;
        }

        return scanForSafeY(level, x, z, scanTop, scanBottom, minSkyLight, requireBaseline);
    }

    private static BlockPos scanForSafeY(ServerLevel level, int x, int z, int topY, int bottomY, int minSkyLight, boolean requireBaseline) {
        boolean nether = level.m_46472_() == Level.f_46429_;

        // The scan runs top-down, so the highest matching ground wins.
        for (int y = topY; y >= bottomY; y--) {
            BlockPos ground = new BlockPos(x, y, z);
            BlockPos feet = new BlockPos(x, y + 1, z);
            BlockPos head = new BlockPos(x, y + 2, z);

            // Skips any row whose head block would reach m_151558_() or above.
            if (y + 2 >= level.m_151558_()) {
                continue;
            }

            if (isStandableGround(level, ground)
                    && isSafeBodyBlock(level, feet)
                    && isSafeBodyBlock(level, head)
                    && !isHazard(level, ground)
                    && !isHazard(level, feet)
                    && !isHazard(level, head)
                    && skyLightAtLeast(level, feet, minSkyLight)
                    && (nether || hasOpenSkyGeometry(level, feet))
                    && (!requireBaseline || matchesStreetBaseline(feet))) {
                return feet;
            }
        }
        return null;
    }

    private static boolean matchesStreetBaseline(BlockPos feet) {
        return Math.abs(feet.m_123342_() - Config.streetBaselineY) <= Config.streetBaselineTolerance;
    }

    private static boolean isStandableGround(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // Blocks in tag BlockTags.f_13035_ never count as ground.
        if (state.m_204336_(BlockTags.f_13035_)) {
            return false;
        }
        // A block holding any fluid, such as a waterlogged block, is not ground.
        if (!state.m_60819_().m_76178_()) {
            return false;
        }
        // Ground must have a non-empty collision shape.
        return !state.m_60812_(level, pos).m_83281_();
    }

    private static boolean isSafeBodyBlock(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) {
            return true;
        }
        // A fluid-filled body block is allowed only for the two fluids checked here. Any other
        // fluid fails.
        if (!state.m_60819_().m_76178_()) {
            return state.m_60819_().m_192917_(Fluids.f_76193_) || state.m_60819_().m_192917_(Fluids.f_76192_);
        }
        // A non-fluid body block is safe only if it has no collision shape.
        return state.m_60812_(level, pos).m_83281_();
    }

    private static boolean isHazard(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60713_(Blocks.f_50083_)
                || state.m_60713_(Blocks.f_50084_)
                || state.m_60734_() instanceof CampfireBlock
                || state.m_60713_(Blocks.f_50450_)
                || state.m_60713_(Blocks.f_50128_)
                || state.m_60734_() instanceof SweetBerryBushBlock
                || state.m_60713_(Blocks.f_50070_)
                || state.m_60713_(Blocks.f_152499_);
    }

    private static boolean skyLightAtLeast(ServerLevel level, BlockPos pos, int minSkyLight) {
        // A threshold of zero or below, or the nether level, skips the light check.
        if (minSkyLight <= 0 || level.m_46472_() == Level.f_46429_) {
            return true;
        }
        return level.m_45517_(LightLayer.SKY, pos) >= minSkyLight;
    }

    /**
     * Open-sky check: fails if any block within the configured clearance above the feet
     * fully blocks light.
     */
    private static boolean hasOpenSkyGeometry(ServerLevel level, BlockPos feet) {
        // At least one block is always checked, even when the config is 0 or negative. A value of
        // 4 checks feet+1 through feet+4.
        int clearance = Math.max(1, Config.skyClearanceBlocks);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int dy = 1; dy <= clearance; dy++) {
            cursor.m_122178_(feet.m_123341_(), feet.m_123342_() + dy, feet.m_123343_());
            if (cursor.m_123342_() >= level.m_151558_()) {
                // Blocks at or above m_151558_() are not checked and count as open.
                break;
            }
            if (level.m_8055_(cursor).m_60739_(level, cursor) >= 15) {
                return false;
            }
        }
        return true;
    }

    public static void applyBlindnessMask(ServerPlayer player) {
        int ticks = Config.blindnessMaskTicks;
        // Zero or negative ticks apply nothing. The effect is created with both trailing flags
        // false.
        if (ticks > 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, ticks, 0, false, false));
        }
    }

    /**
     * Each entry is "id,duration,amplifier", for example "minecraft:slowness,200,1". Entries with
     * another part count or an unknown id are skipped. Parts are not trimmed, so "x, 200,1" fails
     * parseInt and is skipped.
     */
    public static void applyPenaltyEffects(ServerPlayer player) {
        for (String effectStr : Config.penaltyEffects) {
            // Each entry has its own try, so one bad entry does not stop the ones after it.
            try {
                String[] parts = effectStr.split(",");
                if (parts.length == 3) {
                    ResourceLocation effectId = new ResourceLocation(parts[0]);
                    int duration = Integer.parseInt(parts[1]);
                    int amplifier = Integer.parseInt(parts[2]);

                    Optional<MobEffect> effectOpt = BuiltInRegistries.f_256974_.m_6612_(effectId);
                    if (effectOpt.isPresent()) {
                        MobEffect effect = effectOpt.get();
                        player.m_7292_(new MobEffectInstance(effect, duration, amplifier));
                    }
                }
            } catch (Exception e) {
                // Malformed entries are skipped
            }
        }
    }
}

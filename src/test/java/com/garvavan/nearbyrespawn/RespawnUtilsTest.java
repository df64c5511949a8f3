/*
 * Calls RespawnUtils directly on a stub level whose columns are stone up to y=64 and air above
 * unless a test places blocks, so a spot on open ground has its feet at y=65. findSafeY judges one
 * column and returns the feet position or null. findSafeSpawn searches around a center and falls
 * back when nothing fits. The two penalty methods add effects to a stub player. Config's fields
 * are static, so their defaults are set again before each test.
 */
package com.garvavan.nearbyrespawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** The safe-spot rules and the effects, each on a small flat world (stone up to y=64) built for it. */
class RespawnUtilsTest {
    private final ServerLevel level = new ServerLevel(Level.OVERWORLD, -64, 320, 64, new BlockPos(0, 65, 0));

    @BeforeEach
    void defaultConfig() {
        Config.streetBaselineY = -1;
        Config.streetBaselineTolerance = 2;
        Config.skyClearanceBlocks = 16;
        Config.relaxedSkyLight = 5;
    }

    /** Places the block over the square of the given half-width around (cx, cz), at height y. */
    private static void fill(ServerLevel level, int cx, int y, int cz, int halfWidth, Block block) {
        // Covers (2 * halfWidth + 1) squared columns; for example, a half-width of 3 gives a 7 by
        // 7 deck from -3 to 3.
        for (int x = cx - halfWidth; x <= cx + halfWidth; x++) {
            for (int z = cz - halfWidth; z <= cz + halfWidth; z++) {
                level.setBlock(new BlockPos(x, y, z), block);
            }
        }
    }

    @Test
    void streetBaselineIsPreferredThenDropped() {
        // A glass deck at y=75 over the street at y=64: spots on the deck (76) and on the street (65).
        fill(level, 0, 75, 0, 3, Blocks.GLASS);
        BlockPos center = new BlockPos(0, 65, 0);
        // With streetBaselineY at -1, the higher spot on the deck, at 76, is returned.
        assertEquals(76, RespawnUtils.findSafeSpawn(level, center, 0, 3).m_123342_());
        Config.streetBaselineY = 65;
        assertEquals(65, RespawnUtils.findSafeSpawn(level, center, 0, 3).m_123342_());
        // No spot lies within the tolerance of 2 around 30, so the preference is dropped and the
        // deck spot comes back.
        Config.streetBaselineY = 30;
        assertEquals(76, RespawnUtils.findSafeSpawn(level, center, 0, 3).m_123342_());
    }

    @Test
    void underLeavesOnlyTheRelaxedLightPassesAndLeavesAreNoGround() {
        level.setBlock(new BlockPos(0, 70, 0), Blocks.OAK_LEAVES);
        // When 15 is asked for, the spot under the leaves fails; when 5 is asked for, the ground
        // spot at 65 passes, and the top of the leaves at 71 is not taken as ground.
        assertNull(RespawnUtils.findSafeY(level, 0, 0, 15, false));
        assertEquals(new BlockPos(0, 65, 0), RespawnUtils.findSafeY(level, 0, 0, 5, false));
    }

    @Test
    void opaqueRoofWithinTheClearanceIsRejected() {
        // A stone roof at y=70 with fire on it, so the roof top is no spot either.
        level.setBlock(new BlockPos(0, 70, 0), Blocks.STONE);
        level.setBlock(new BlockPos(0, 71, 0), Blocks.f_50083_);
        // The roof is 70 - 65 = 5 blocks above the ground spot, inside the 16-block clearance, so
        // the column has no spot.
        assertNull(RespawnUtils.findSafeY(level, 0, 0));
        Config.skyClearanceBlocks = 4;
        assertEquals(new BlockPos(0, 65, 0), RespawnUtils.findSafeY(level, 0, 0));
    }

    @Test
    void hazardsAreRejected() {
        Block[] hazards = {Blocks.f_50083_, Blocks.f_50084_, Blocks.CAMPFIRE, Blocks.f_50450_, Blocks.f_50128_,
                Blocks.SWEET_BERRY_BUSH, Blocks.f_50070_, Blocks.f_152499_};
        // Each of the eight blocks sits on the ground at 65 in its own column, x = 0 to 7, so a
        // null shows that this block alone rejects the column.
        for (int x = 0; x < hazards.length; x++) {
            level.setBlock(new BlockPos(x, 65, 0), hazards[x]);
            assertNull(RespawnUtils.findSafeY(level, x, 0), "hazard " + x);
        }
    }

    @Test
    void onWaterOnlyTheSpotOnTheSurfaceIsTried() {
        // setBlock overrides the stone, so both columns hold water from 60 to 64 over stone at 59.
        for (int y = 60; y <= 64; y++) {
            level.setBlock(new BlockPos(0, y, 0), Blocks.WATER);
            level.setBlock(new BlockPos(1, y, 0), Blocks.WATER);
        }
        assertEquals(new BlockPos(0, 65, 0), RespawnUtils.findSafeY(level, 0, 0));
        // Fire on the surface: the bed below is never scanned.
        level.setBlock(new BlockPos(1, 65, 0), Blocks.f_50083_);
        assertNull(RespawnUtils.findSafeY(level, 1, 0));
    }

    @Test
    void netherSkipsTheSkyLightAndTheRoofGuardButStaysUnderTheRoof() {
        ServerLevel nether = new ServerLevel(Level.f_46429_, 0, 256, 31, new BlockPos(0, 32, 0));
        nether.setBlock(new BlockPos(0, 40, 0), Blocks.STONE);
        nether.setBlock(new BlockPos(0, 41, 0), Blocks.f_50083_);
        // The roof's top layer (the logical height is 128): its top is no spot.
        nether.setBlock(new BlockPos(0, 127, 0), Blocks.STONE);
        // The ground spot at 32 is returned although stone sits 40 - 32 = 8 blocks above it,
        // within the 16-block clearance, and 15 is asked for as light.
        assertEquals(new BlockPos(0, 32, 0), RespawnUtils.findSafeY(nether, 0, 0, 15, false));
    }

    @Test
    void fallsBackToTheCenterThenTheWorldSpawnThenAboveTheCenter() {
        BlockPos center = new BlockPos(100, 65, 100);
        fill(level, 100, 65, 100, 1, Blocks.f_50083_);
        level.setBlock(center, Blocks.AIR);
        // With only the center open, the center itself is returned, then the world spawn once the
        // center is blocked too.
        assertEquals(center, RespawnUtils.findSafeSpawn(level, center, 1, 2));
        level.setBlock(center, Blocks.f_50083_);
        assertEquals(new BlockPos(0, 65, 0), RespawnUtils.findSafeSpawn(level, center, 1, 2));

        ServerLevel noSpawn = new ServerLevel(Level.OVERWORLD, -64, 320, 64, null);
        fill(noSpawn, 100, 65, 100, 1, Blocks.f_50083_);
        // With no world spawn, the last fallback is one block above the center, (100, 66, 100).
        assertEquals(new BlockPos(100, 66, 100), RespawnUtils.findSafeSpawn(noSpawn, center, 1, 2));
    }

    @Test
    void columnsBeyondTheWorldBorderAreRejected() {
        // x = 30000000 is still accepted, but one more on x, or -30000001 on z, is rejected.
        assertEquals(new BlockPos(30000000, 65, 0), RespawnUtils.findSafeY(level, 30000000, 0));
        assertNull(RespawnUtils.findSafeY(level, 30000001, 0));
        assertNull(RespawnUtils.findSafeY(level, 0, -30000001));
    }

    @Test
    void malformedPenaltyEntriesAreSkippedAndZeroBlindnessAppliesNothing() {
        ServerPlayer player = new ServerPlayer(new MinecraftServer(), UUID.randomUUID(), "Steve", level);
        // Only the last entry is valid: the space after the comma, the missing third field, the
        // effect not in the registry and the upper-case namespace each cause their entry to be
        // skipped.
        Config.penaltyEffects = List.of("minecraft:weakness, 600,0", "minecraft:slowness,600", "minecraft:unknown,10,0",
                "Minecraft:weakness,600,0", "minecraft:hunger,100,1");
        // Zero ticks adds no blindness, so the only effect is hunger with duration 100 and
        // amplifier 1.
        Config.blindnessMaskTicks = 0;
        RespawnUtils.applyPenaltyEffects(player);
        RespawnUtils.applyBlindnessMask(player);
        assertEquals(List.of(new MobEffectInstance(MobEffects.HUNGER, 100, 1)), player.effects());
    }
}

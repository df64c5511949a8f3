// Stand-in for Minecraft 1.20.1's ServerLevel (the game is not served here): flat stone ground up to a
// given height, blocks set by the host, a build-height range and a world spawn.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level {
    private final int minY;
    private final int maxY;
    private final int groundY;
    private final BlockPos worldSpawn;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    /** Host: blocks from minY up to groundY are stone; maxY is the first height outside the world. */
    public ServerLevel(ResourceKey<Level> dimension, int minY, int maxY, int groundY, BlockPos worldSpawn) {
        super(dimension);
        this.minY = minY;
        this.maxY = maxY;
        this.groundY = groundY;
        this.worldSpawn = worldSpawn;
    }

    /** Host: places a block. */
    public void setBlock(BlockPos pos, Block block) {
        blocks.put(new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), block.defaultState());
    }

    public int m_141937_() { return minY; }

    public int m_151558_() { return maxY; }

    /** Logical height: 128 in the nether, as in the game; elsewhere the whole build range. */
    public int m_143344_() { return m_46472_() == f_46429_ ? 128 : maxY - minY; }

    public BlockState m_8055_(BlockPos pos) {
        BlockState set = blocks.get(pos);
        if (set != null) {
            return set;
        }
        int y = pos.m_123342_();
        return (y >= minY && y <= groundY ? Blocks.STONE : Blocks.AIR).defaultState();
    }

    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = maxY - 1; y >= minY; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = m_8055_(pos);
            if (!state.m_60812_(this, pos).m_83281_() || !state.m_60819_().m_76178_()) {
                return y + 1;
            }
        }
        return minY;
    }

    /** Sky light: 15 less what every block above blocks, never below 0. */
    public int m_45517_(LightLayer layer, BlockPos pos) {
        int light = 15;
        for (int y = pos.m_123342_() + 1; y < maxY && light > 0; y++) {
            BlockPos above = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
            light -= m_8055_(above).m_60739_(this, above);
        }
        return Math.max(0, light);
    }

    public BlockPos m_220360_() { return worldSpawn; }
}

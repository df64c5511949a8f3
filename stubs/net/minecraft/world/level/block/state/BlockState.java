// Stand-in for Minecraft 1.20.1's BlockState (the game is not served here): what a placed block is.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final boolean collides;
    private final int lightBlock;
    private final Fluid fluid;
    private final TagKey<Block> tag;

    public BlockState(Block block, boolean collides, int lightBlock, Fluid fluid, TagKey<Block> tag) {
        this.block = block;
        this.collides = collides;
        this.lightBlock = lightBlock;
        this.fluid = fluid;
        this.tag = tag;
    }

    /** Is air. */
    public boolean m_60795_() { return block == Blocks.AIR; }

    /** Its fluid. */
    public FluidState m_60819_() { return new FluidState(fluid); }

    /** Its collision shape. */
    public VoxelShape m_60812_(ServerLevel level, BlockPos pos) { return collides ? VoxelShape.BLOCK : VoxelShape.EMPTY; }

    /** The sky light it blocks, 0..15. */
    public int m_60739_(ServerLevel level, BlockPos pos) { return lightBlock; }

    /** Is in the tag. */
    public boolean m_204336_(TagKey<Block> tag) { return tag.equals(this.tag); }

    /** Is this block. */
    public boolean m_60713_(Block block) { return this.block == block; }

    public Block m_60734_() { return block; }
}

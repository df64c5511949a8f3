// Stand-in for Minecraft 1.20.1's Block (the game is not served here): a block type with one state.
package net.minecraft.world.level.block;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public class Block {
    private final BlockState defaultState;

    /**
     * Host: collides = has a collision shape; lightBlock = sky light it blocks (opaque 15); fluid =
     * the fluid it holds (Fluids.EMPTY for none); tag = its block tag, or null.
     */
    public Block(boolean collides, int lightBlock, Fluid fluid, TagKey<Block> tag) {
        this.defaultState = new BlockState(this, collides, lightBlock, fluid, tag);
    }

    /** Host: the block's state. */
    public BlockState defaultState() { return defaultState; }
}

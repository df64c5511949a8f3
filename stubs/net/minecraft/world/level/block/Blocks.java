// Stand-in for Minecraft 1.20.1's Blocks (the game is not served here): the blocks the mod names, and
// the terrain the host builds with.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = new Block(false, 0, Fluids.EMPTY, null);
    public static final Block STONE = new Block(true, 15, Fluids.EMPTY, null);
    public static final Block GLASS = new Block(true, 0, Fluids.EMPTY, null);
    public static final Block WATER = new Block(false, 1, Fluids.f_76193_, null);
    public static final Block OAK_LEAVES = new Block(true, 1, Fluids.EMPTY, BlockTags.f_13035_);
    public static final Block CAMPFIRE = new CampfireBlock();
    public static final Block SWEET_BERRY_BUSH = new SweetBerryBushBlock();
    /** Fire. */
    public static final Block f_50083_ = new Block(false, 0, Fluids.EMPTY, null);
    /** Soul fire. */
    public static final Block f_50084_ = new Block(false, 0, Fluids.EMPTY, null);
    /** Magma block. */
    public static final Block f_50450_ = new Block(true, 15, Fluids.EMPTY, null);
    /** Cactus. */
    public static final Block f_50128_ = new Block(true, 0, Fluids.EMPTY, null);
    /** Wither rose. */
    public static final Block f_50070_ = new Block(false, 0, Fluids.EMPTY, null);
    /** Powder snow. */
    public static final Block f_152499_ = new Block(false, 1, Fluids.EMPTY, null);

    private Blocks() {}
}

// Stand-in for Minecraft 1.20.1's Heightmap (the game is not served here).
package net.minecraft.world.level.levelgen;

public class Heightmap {
    /** MOTION_BLOCKING: the height above the highest block with a collision shape or a fluid. */
    public enum Types { MOTION_BLOCKING }
}

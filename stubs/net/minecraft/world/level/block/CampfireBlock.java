// Stand-in for Minecraft 1.20.1's CampfireBlock (the game is not served here).
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluids;

public class CampfireBlock extends Block {
    public CampfireBlock() {
        super(true, 0, Fluids.EMPTY, null);
    }
}

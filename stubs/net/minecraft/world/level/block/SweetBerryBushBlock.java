// Stand-in for Minecraft 1.20.1's SweetBerryBushBlock (the game is not served here).
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluids;

public class SweetBerryBushBlock extends Block {
    public SweetBerryBushBlock() {
        super(false, 0, Fluids.EMPTY, null);
    }
}

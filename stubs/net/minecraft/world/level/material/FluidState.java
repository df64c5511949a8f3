// Stand-in for Minecraft 1.20.1's FluidState (the game is not served here): the fluid in a block.
package net.minecraft.world.level.material;

public class FluidState {
    private final Fluid fluid;

    public FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    /** Is this fluid. */
    public boolean m_192917_(Fluid fluid) { return this.fluid == fluid; }

    /** Is empty. */
    public boolean m_76178_() { return fluid == Fluids.EMPTY; }
}

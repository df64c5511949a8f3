// Stand-in for Minecraft 1.20.1's Fluids (the game is not served here).
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid();
    /** Water. */
    public static final Fluid f_76193_ = new Fluid();
    /** Flowing water. */
    public static final Fluid f_76192_ = new Fluid();

    private Fluids() {}
}

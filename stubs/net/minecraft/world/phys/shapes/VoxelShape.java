// Stand-in for Minecraft 1.20.1's VoxelShape (the game is not served here): a full block or nothing.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
    public static final VoxelShape EMPTY = new VoxelShape(true);
    public static final VoxelShape BLOCK = new VoxelShape(false);

    private final boolean empty;

    private VoxelShape(boolean empty) {
        this.empty = empty;
    }

    /** Is empty. */
    public boolean m_83281_() { return empty; }
}

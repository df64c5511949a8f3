// Stand-in for Forge's DistExecutor (Forge is not served here): runs code on one side only.
package net.minecraftforge.fml;

import java.io.Serializable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
    /** The side the host runs as; set by ModLoader. */
    static Dist side = Dist.CLIENT;

    private DistExecutor() {}

    public static void safeRunWhenOn(Dist dist, Supplier<SafeRunnable> toRun) {
        if (dist == side) {
            toRun.get().run();
        }
    }

    public interface SafeRunnable extends Runnable, Serializable {}
}

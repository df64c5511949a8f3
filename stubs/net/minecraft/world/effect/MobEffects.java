// Stand-in for Minecraft 1.20.1's MobEffects (the game is not served here).
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

public final class MobEffects {
    /** Blindness. */
    public static final MobEffect f_19610_ = new MobEffect(new ResourceLocation("blindness"));
    public static final MobEffect WEAKNESS = new MobEffect(new ResourceLocation("weakness"));
    public static final MobEffect SLOWNESS = new MobEffect(new ResourceLocation("slowness"));
    public static final MobEffect HUNGER = new MobEffect(new ResourceLocation("hunger"));

    private MobEffects() {}
}

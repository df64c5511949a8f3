// Stand-in for Minecraft 1.20.1's BuiltInRegistries (the game is not served here): the mob-effect registry.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;

public final class BuiltInRegistries {
    public static final Registry<MobEffect> f_256974_ = new Registry<>();

    static {
        for (MobEffect effect : List.of(MobEffects.f_19610_, MobEffects.WEAKNESS, MobEffects.SLOWNESS, MobEffects.HUNGER)) {
            f_256974_.register(effect.id(), effect);
        }
    }

    private BuiltInRegistries() {}
}

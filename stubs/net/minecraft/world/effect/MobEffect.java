// Stand-in for Minecraft 1.20.1's MobEffect (the game is not served here): an effect type.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

public class MobEffect {
    private final ResourceLocation id;

    public MobEffect(ResourceLocation id) {
        this.id = id;
    }

    /** Host: its registry id. */
    public ResourceLocation id() { return id; }

    @Override
    public String toString() { return id.toString(); }
}

// Stand-in for Minecraft 1.20.1's LivingEntity (the game is not served here): a living thing with a
// place in a level and its active effects.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public class LivingEntity {
    private final UUID uuid;
    private final Component name;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private ServerLevel level;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;

    public LivingEntity(UUID uuid, String name, ServerLevel level) {
        this.uuid = uuid;
        this.name = Component.literal(name);
        this.level = level;
    }

    public UUID m_20148_() { return uuid; }

    public ServerLevel m_9236_() { return level; }

    /** The block it stands in. */
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public Component m_7755_() { return name; }

    public float m_146908_() { return yaw; }

    public float m_146909_() { return pitch; }

    /** Adds an effect; a new one of the same type replaces the old. */
    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.effect(), effect);
        return true;
    }

    /** Host: moves it to a level and a place. */
    public void moveTo(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /** Host: its active effects. */
    public List<MobEffectInstance> effects() { return new ArrayList<>(effects.values()); }

    /** Host: drops every effect. */
    public void clearEffects() { effects.clear(); }
}

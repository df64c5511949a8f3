// Stand-in for Minecraft 1.20.1's Player (the game is not served here).
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public abstract class Player extends LivingEntity {
    protected Player(UUID uuid, String name, ServerLevel level) {
        super(uuid, name, level);
    }
}

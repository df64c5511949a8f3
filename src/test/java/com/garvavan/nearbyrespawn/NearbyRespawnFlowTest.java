/*
 * Drives the nearby-respawn path on the stub client and built-in server. The player dies, the
 * death screen opens with the mod's button, and the press sends NearbyRespawnPacket; the respawn
 * that follows decides where the player lands and which effects it gets. Each test gets its own
 * server, with an overworld whose ground is at 64 and a nether whose ground is at 31, but the
 * Minecraft client is one shared instance, so setup replaces its player every time. The stub's
 * normal respawn goes to the overworld's world spawn and clears effects, so any other landing
 * point or effect comes from the mod.
 */
package com.garvavan.nearbyrespawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.garvavan.nearbyrespawn.network.NearbyRespawnPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** From the death screen's button through the channel and the buses to where the player lands. */
class NearbyRespawnFlowTest {
    private static final BlockPos WORLD_SPAWN = new BlockPos(0, 65, 0);

    @TempDir
    Path dir;

    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel overworld = new ServerLevel(Level.OVERWORLD, -64, 320, 64, WORLD_SPAWN);
    private final ServerLevel nether = new ServerLevel(Level.f_46429_, 0, 256, 31, new BlockPos(0, 32, 0));
    private final Minecraft minecraft = Minecraft.m_91087_();
    private ServerPlayer player;

    @BeforeEach
    void loadModWithDefaultConfig() throws Exception {
        // The mod is loaded as the client so the death-screen handler is registered, and the empty
        // temp folder gives the default config.
        ModLoader.loadMod(NearbyRespawnMod.class, Dist.CLIENT);
        ModLoader.configs().get(0).load(dir);
        server.addLevel(overworld);
        server.addLevel(nether);
        player = new ServerPlayer(server, UUID.randomUUID(), "Steve", overworld);
        minecraft.f_91074_ = new LocalPlayer(player);
    }

    /** The player dies at (x, y, z) and the death screen opens; returns its button. */
    private Button dieAt(ServerLevel level, int x, int y, int z) {
        // The +0.5 puts the player in the middle of block (x, z), so its block position is exactly
        // the death column.
        player.moveTo(level, x + 0.5, y, z + 0.5, 0, 0);
        server.killPlayer(player);
        minecraft.m_91152_(new DeathScreen());
        // Widget 0 is the mod's button because opening the screen clears its widgets before the
        // init event is posted.
        return (Button) minecraft.screen.widgets().get(0);
    }

    @Test
    void buttonIsAddedToTheDeathScreenOnly() {
        Button button = dieAt(overworld, 500, 65, 500);
        assertEquals("Respawn Nearby", button.label().getString());
        // 113 centres the 200-wide button on the 427-wide screen: (427 - 200) / 2 = 113 after
        // truncation.
        assertEquals(List.of(113, 166, 200, 20), List.of(button.x(), button.y(), button.width(), button.height()));
        assertEquals(1, minecraft.screen.widgets().size());

        minecraft.m_91152_(new Screen());
        assertTrue(minecraft.screen.widgets().isEmpty());
    }

    @Test
    void clickRespawnsInsideTheRingBlindedAndPenalised() {
        // The press sends the packet that marks the player and then asks for the respawn, which
        // lands within the default radii around (500, 500).
        dieAt(overworld, 500, 65, 500).press();

        BlockPos feet = player.m_20183_();
        double distance = Math.hypot(feet.m_123341_() - 500, feet.m_123343_() - 500);
        assertSame(overworld, player.m_9236_());
        // Each axis offset is truncated toward zero, so up to about 1.5 blocks short of the inner radius.
        assertTrue(distance >= 48.5 && distance <= 100, "distance " + distance);
        assertEquals(65, feet.m_123342_(), "standing on the flat ground");
        // Blindness comes first, for 60 ticks, followed by the default penalty effects.
        assertEquals(List.of("minecraft:blindness 60", "minecraft:weakness 600", "minecraft:slowness 600"),
                player.effects().stream().map(e -> e.effect() + " " + e.duration()).toList());
        assertNull(minecraft.screen);
    }

    @Test
    void withoutTheClickOrAfterALogoutTheNormalRespawnStays() {
        dieAt(overworld, 500, 65, 500);
        minecraft.f_91074_.m_7583_();
        assertEquals(WORLD_SPAWN, player.m_20183_());

        dieAt(overworld, 500, 65, 500);
        // The packet is sent directly through the channel, so the player is marked but never
        // respawns before logging out.
        NearbyRespawnMod.NETWORK_CHANNEL.sendToServer(new NearbyRespawnPacket());
        server.logOut(player);
        // Back in a later session, a death without the click: a flag left over would move the player.
        dieAt(overworld, 500, 65, 500);
        minecraft.f_91074_.m_7583_();
        assertEquals(WORLD_SPAWN, player.m_20183_());
        // The normal respawn clears effects first, so an empty list shows that no nearby-respawn
        // penalty was applied.
        assertTrue(player.effects().isEmpty());
    }

    @Test
    void clickWithNoClientPlayerSendsNothing() {
        Button button = dieAt(overworld, 500, 65, 500);
        // With no client player the press sends no packet, so nothing marks the player for the
        // respawn below.
        minecraft.f_91074_ = null;
        button.press();
        assertNotNull(minecraft.screen, "the screen stays open");

        server.respawnPlayer(player);
        assertEquals(WORLD_SPAWN, player.m_20183_());
    }

    @Test
    void deathInTheNetherBringsThePlayerBackThere() {
        // The stub's normal respawn goes to the overworld, so staying in the nether at y=32, one
        // above its ground at 31, shows the mod kept the death dimension.
        dieAt(nether, 10, 32, 10).press();
        assertSame(nether, player.m_9236_());
        assertEquals(32, player.m_20183_().m_123342_());
    }
}

/*
 * Loads the mod on each side through ModLoader and checks its server config: its type and file
 * name, the values baked into the static Config fields on load and reload, and what the load
 * writes back to the file. Each test loads the mod again and keeps its file in a fresh temporary
 * folder. Config's fields carry over between loads, so a value is reset or overwritten before it
 * is asserted.
 */
package com.garvavan.nearbyrespawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;

/** The mod's start on each side, and its server config file. */
class ModStartTest {
    @TempDir
    Path dir;

    private ModConfig loadMod(Dist side) throws Exception {
        ModLoader.loadMod(NearbyRespawnMod.class, side);
        return ModLoader.configs().get(0);
    }

    private Path writeConfig(String text) throws Exception {
        return Files.writeString(dir.resolve("nearbyrespawn-server.toml"), text);
    }

    @Test
    void bothBusesListenOnTheClientAndNoScreenHandlerOnADedicatedServer() throws Exception {
        // Each pass loads the mod again on one side, so a listener registered on only one side
        // shows up as a difference in the widget count.
        for (Dist side : Dist.values()) {
            ModConfig config = loadMod(side);
            assertEquals(ModConfig.Type.SERVER, config.type());
            assertEquals("nearbyrespawn-server.toml", config.fileName());
            // Zero is not the default, so reading 100 proves this load baked the value and it was
            // not left over from an earlier pass or test.
            Config.nearbyRadius = 0;
            config.load(dir);
            assertEquals(100, Config.nearbyRadius, "baked by the mod-bus listener");

            MinecraftServer server = new MinecraftServer();
            ServerLevel level = new ServerLevel(Level.OVERWORLD, -64, 320, 64, new BlockPos(0, 65, 0));
            ServerPlayer player = new ServerPlayer(server, UUID.randomUUID(), "Steve", level);
            server.killPlayer(player);
            assertNotNull(DeathTracker.getDeathLocation(player), "DeathTracker on the game bus");

            DeathScreen screen = new DeathScreen();
            // init clears the widgets, so the count after the post is only what the mod's screen
            // handler added: one button on the client, none on the dedicated server.
            screen.init(427, 240);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
            assertEquals(side == Dist.CLIENT ? 1 : 0, screen.widgets().size(), side.toString());
        }
    }

    @Test
    void badValuesAreCorrectedBakedAndWrittenBackWithTablesAndComments() throws Exception {
        ModConfig config = loadMod(Dist.DEDICATED_SERVER);
        Path file = writeConfig("""
                [respawn]
                nearbyRadius = 9999
                nearbyRadiusMin = 50.7
                blindnessMaskTicks = "abc"
                relaxedSkyLight = -3
                [penalty]
                enabled = "yes"
                effects = ["minecraft:weakness, 600,0", "minecraft:hunger,100,1"]
                """);
        config.load(dir);

        // The bad values come back as 9999 to 500, 50.7 to 50, "abc" to 60, -3 to 0, and "yes" to
        // true.
        assertEquals(List.of(500, 50, 60, 0, true), List.of(Config.nearbyRadius, Config.nearbyRadiusMin,
                Config.blindnessMaskTicks, Config.relaxedSkyLight, Config.penaltyEnabled));
        // The weakness entry, which has a space after its first comma, is dropped rather than
        // trimmed.
        assertEquals(List.of("minecraft:hunger,100,1"), Config.penaltyEffects);
        String written = Files.readString(file);
        // The rewritten file keeps both table headers and the comments, and adds streetBaselineY,
        // which the input lacked, with -1.
        for (String expected : List.of("[respawn]", "[penalty]", "nearbyRadius = 500", "nearbyRadiusMin = 50",
                "blindnessMaskTicks = 60", "streetBaselineY = -1", "enabled = true", "effects = [\"minecraft:hunger,100,1\"]",
                "#MAXIMUM respawn radius", "#最大重生半径", "#Master switch")) {
            assertTrue(written.contains(expected), expected);
        }
    }

    @Test
    void radiusBelowTheMinimumRefusesToStart() throws Exception {
        ModConfig config = loadMod(Dist.DEDICATED_SERVER);
        writeConfig("[respawn]\nnearbyRadius = 30\n");
        // The file sets only nearbyRadius, so the minimum is 50 as the message shows; 30 < 50
        // makes load throw instead of clamping.
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> config.load(dir));
        assertTrue(refused.getMessage().contains("'nearbyRadius' (max = 30) must be >= 'nearbyRadiusMin' (min = 50)"));
    }

    @Test
    void reloadBakesTheEditedFile() throws Exception {
        ModConfig config = loadMod(Dist.DEDICATED_SERVER);
        // An empty file makes load write the defaults, which is where the text "nearbyRadius =
        // 100" for the replace comes from. If that line were written differently, the replace
        // would change nothing and the assertion would fail.
        Path file = writeConfig("");
        config.load(dir);
        Files.writeString(file, Files.readString(file).replace("nearbyRadius = 100", "nearbyRadius = 200"));
        config.reload(dir);
        assertEquals(200, Config.nearbyRadius);
    }
}

// The example host (Minecraft and Forge are not served here; see the stand-ins in stubs/): loads the mod
// on a client with its built-in server, lets a player die at the given point, presses the death
// screen's "Respawn Nearby" button and prints where the player lands.
package example;

import java.nio.file.Path;
import java.util.UUID;

import org.apache.logging.log4j.core.config.Configurator;

import com.garvavan.nearbyrespawn.NearbyRespawnMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;

public class NearbyRespawnExample {
    public static void main(String[] args) throws Exception {
        boolean nether = args.length == 5 && args[4].equals("nether");
        int x;
        int y;
        int z;
        try {
            if (args.length != 4 && !nether) {
                throw new IllegalArgumentException();
            }
            x = Integer.parseInt(args[1]);
            y = Integer.parseInt(args[2]);
            z = Integer.parseInt(args[3]);
        } catch (IllegalArgumentException e) {
            System.out.println("usage: NearbyRespawnExample <config folder> <x> <y> <z> [nether]");
            System.exit(2);
            return;
        }
        Configurator.setRootLevel(org.apache.logging.log4j.Level.INFO);

        ModLoader.loadMod(NearbyRespawnMod.class, Dist.CLIENT);
        try {
            for (ModConfig config : ModLoader.configs()) {
                config.load(Path.of(args[0]));
            }
        } catch (IllegalArgumentException e) {
            System.out.println("Refused to start: " + e.getMessage());
            System.exit(1);
        }

        // Flat worlds: overworld ground at y=64, nether ground at y=31.
        MinecraftServer server = new MinecraftServer();
        server.addLevel(new ServerLevel(Level.OVERWORLD, -64, 320, 64, new BlockPos(0, 65, 0)));
        server.addLevel(new ServerLevel(Level.f_46429_, 0, 256, 31, new BlockPos(0, 32, 0)));
        ServerLevel deathLevel = server.m_129880_(nether ? Level.f_46429_ : Level.OVERWORLD);
        ServerPlayer player = new ServerPlayer(server, UUID.randomUUID(), "Steve", deathLevel);
        player.moveTo(deathLevel, x + 0.5, y, z + 0.5, 0, 0);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91074_ = new LocalPlayer(player);

        server.killPlayer(player);
        minecraft.m_91152_(new DeathScreen());
        Button button = (Button) minecraft.screen.widgets().get(0);
        System.out.println("Button \"" + button.label().getString() + "\" at x=" + button.x() + " y=" + button.y()
                + " size " + button.width() + "x" + button.height());
        button.press();

        BlockPos landed = player.m_20183_();
        System.out.println("Landed in " + player.m_9236_().m_46472_().location() + " at " + landed
                + ", " + Math.round(Math.hypot(landed.m_123341_() - x, landed.m_123343_() - z)) + " blocks from the death point");
        for (MobEffectInstance effect : player.effects()) {
            System.out.println("Effect " + effect.effect() + " for " + effect.duration() + " ticks, amplifier " + effect.amplifier());
        }
        System.out.println("Screen open after the click: " + (minecraft.screen != null));
    }
}

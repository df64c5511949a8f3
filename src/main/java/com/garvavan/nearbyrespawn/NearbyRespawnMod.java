/*
 * Mod entry point. Its constructor registers the server config and its bake listeners, the network
 * channel's single message type, and DeathTracker on the Forge bus. NearbyRespawnHandler is
 * registered only on the client distribution. Config.bake runs each time the server config is
 * loaded or reloaded.
 */
package com.garvavan.nearbyrespawn;

import com.garvavan.nearbyrespawn.network.NearbyRespawnPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(NearbyRespawnMod.MODID)
public class NearbyRespawnMod {
    public static final String MODID = "nearbyrespawn";
    public static final Logger LOGGER = LogManager.getLogger("NearbyRespawn");
    public static final String VERSION = "1.0.3";
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Client and server accept each other only when the peer reports exactly the same
     * PROTOCOL_VERSION string, "1".
     */
    public static final SimpleChannel NETWORK_CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public NearbyRespawnMod() {
        LOGGER.info("[NearbyRespawn] Mod initializing...");

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        IEventBus forgeEventBus = MinecraftForge.EVENT_BUS;

        // Register server config
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, Config.SERVER_SPEC, "nearbyrespawn-server.toml");
        modEventBus.addListener(this::onConfigLoad);
        modEventBus.addListener(this::onConfigReload);

        // Register all packet handlers
        int packetId = 0;
        // Message ids follow registration order, starting at 0 here, so both sides must register
        // messages in the same order.
        NETWORK_CHANNEL.registerMessage(
                packetId++,
                NearbyRespawnPacket.class,
                NearbyRespawnPacket::encode,
                NearbyRespawnPacket::decode,
                NearbyRespawnPacket::handle
        );

        // Register Forge event handlers
        DeathTracker.init(forgeEventBus);

        // The nested supplier keeps NearbyRespawnHandler, which uses client-only classes, from
        // being loaded on a dedicated server.
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> () -> NearbyRespawnHandler.init(forgeEventBus));

        LOGGER.info("[NearbyRespawn] Mod initialized successfully. Network channel registered.");
    }

    private void onConfigLoad(final ModConfigEvent.Loading event) {
        // Only the SERVER_SPEC config triggers a bake; loading events for any other config are
        // ignored.
        if (event.getConfig().getSpec() == Config.SERVER_SPEC) {
            Config.bake();
        }
    }

    private void onConfigReload(final ModConfigEvent.Reloading event) {
        // Reloads pass through the same spec check, so a changed server config is baked again
        // while the game runs.
        if (event.getConfig().getSpec() == Config.SERVER_SPEC) {
            Config.bake();
        }
    }
}

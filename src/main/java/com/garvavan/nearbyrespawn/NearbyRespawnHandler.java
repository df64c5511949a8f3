/*
 * Adds a button to the client's death screen, labeled from a translation key. Clicking it sends a
 * NearbyRespawnPacket to the server, then calls m_7583_ on the client player and m_91152_(null) on
 * the client instance.
 */
package com.garvavan.nearbyrespawn;

import com.garvavan.nearbyrespawn.network.NearbyRespawnPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class NearbyRespawnHandler {

    public static void init(IEventBus eventBus) {
        // Screen events are posted on MinecraftForge.EVENT_BUS, so the static handlers are
        // registered there.
        MinecraftForge.EVENT_BUS.register(NearbyRespawnHandler.class);
        NearbyRespawnMod.LOGGER.info("[NearbyRespawn] Client handler registered.");
    }

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof DeathScreen deathScreen) {
            NearbyRespawnMod.LOGGER.info("[NearbyRespawn] DeathScreen detected, adding button.");
            int screenWidth = deathScreen.f_96543_;
            int screenHeight = deathScreen.f_96544_;

            int buttonWidth = 200;
            int buttonHeight = 20;

            // With f_96543_ = 427 and f_96544_ = 240, buttonX = (427 - 200) / 2 = 113 and buttonY
            // = 120 + 46 = 166.
            int buttonX = (screenWidth - buttonWidth) / 2;
            int buttonY = screenHeight / 2 + 46;

            Button nearbyRespawnButton = Button.m_253074_(
                    Component.m_237115_("nearbyrespawn.death_screen.respawn_nearby"),
                    button -> {
                        Minecraft mc = Minecraft.m_91087_();
                        // Without a client player, nothing is sent for this click.
                        if (mc.f_91074_ == null) {
                            NearbyRespawnMod.LOGGER.warn("[NearbyRespawn] 'Respawn Nearby' clicked but client player is null; aborting.");
                            return;
                        }
                        NearbyRespawnMod.LOGGER.info("[NearbyRespawn] 'Respawn Nearby' clicked; flagging server + triggering vanilla respawn.");
                        // The packet is sent before m_7583_ is called. DeathTracker relocates only
                        // a player whose flag is set when the respawn event fires.
                        NearbyRespawnMod.NETWORK_CHANNEL.sendToServer(new NearbyRespawnPacket());
                        mc.f_91074_.m_7583_();
                        mc.m_91152_(null);
                    }
            ).m_252987_(buttonX, buttonY, buttonWidth, buttonHeight).m_253136_();

            event.addListener(nearbyRespawnButton);
            NearbyRespawnMod.LOGGER.info("[NearbyRespawn] Button added to DeathScreen at x=" + buttonX + " y=" + buttonY);
        }
    }
}

// Stand-in for Minecraft 1.20.1's client (the game is not served here): its player and its screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The client's player; null when none is in a world. */
    public LocalPlayer f_91074_;
    /** Host: the open screen, or null. */
    public Screen screen;

    public static Minecraft m_91087_() { return INSTANCE; }

    /** Opens a screen (427x240) and posts ScreenEvent.Init.Post; null closes the open one. */
    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(427, 240);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
        }
    }
}

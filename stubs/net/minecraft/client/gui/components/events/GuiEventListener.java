// Stand-in for Minecraft 1.20.1's GuiEventListener (the game is not served here): a screen widget.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {}

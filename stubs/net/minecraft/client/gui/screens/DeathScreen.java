// Stand-in for Minecraft 1.20.1's DeathScreen (the game is not served here).
package net.minecraft.client.gui.screens;

public class DeathScreen extends Screen {}

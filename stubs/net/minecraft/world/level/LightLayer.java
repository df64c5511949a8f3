// Stand-in for Minecraft 1.20.1's LightLayer (the game is not served here).
package net.minecraft.world.level;

public enum LightLayer { SKY }

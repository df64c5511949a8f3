// Stand-in for Minecraft 1.20.1's Fluid (the game is not served here): a fluid type.
package net.minecraft.world.level.material;

public class Fluid {}

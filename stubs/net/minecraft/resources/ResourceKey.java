// Stand-in for Minecraft 1.20.1's ResourceKey (the game is not served here): a typed id, such as a dimension's.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {}

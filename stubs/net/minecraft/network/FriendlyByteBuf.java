// Stand-in for Minecraft 1.20.1's FriendlyByteBuf (the game is not served here): a packet's buffer.
// The mod's only packet carries no data, so nothing is written into it or read from it.
package net.minecraft.network;

public class FriendlyByteBuf {}

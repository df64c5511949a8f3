// Stand-in for Forge's Event (Forge is not served here): what a bus posts.
package net.minecraftforge.eventbus.api;

public class Event {}

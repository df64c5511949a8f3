// Stand-in for Minecraft 1.20.1's Registry (the game is not served here): entries by id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> entries = new HashMap<>();

    /** Host: adds an entry. */
    public void register(ResourceLocation id, T value) { entries.put(id, value); }

    public Optional<T> m_6612_(ResourceLocation id) { return Optional.ofNullable(entries.get(id)); }
}

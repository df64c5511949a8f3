// Stand-in for Minecraft 1.20.1's Component (the game is not served here): literal or translated text.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    /** Translatable text. */
    public static Component m_237115_(String key) { return new Component(key, true); }

    /** Host: literal text. */
    public static Component literal(String text) { return new Component(text, false); }

    /** Host: the loaded lang file's entries. */
    public static void loadLanguage(Map<String, String> entries) {
        LANGUAGE.clear();
        LANGUAGE.putAll(entries);
    }

    /** The text; a key with no lang entry shows as itself. */
    public String getString() { return translatable ? LANGUAGE.getOrDefault(text, text) : text; }
}

// Stand-in for Forge's mod loader (Forge is not served here): checks the mod against
// META-INF/mods.toml, constructs it on the given side and loads its en_us lang file.
package net.minecraftforge.fml;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class ModLoader {
    private ModLoader() {}

    /** Loads the mod anew: buses and configs emptied first, then the mod constructed on that side. */
    public static <T> T loadMod(Class<T> modClass, Dist side) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        List<Config> mods = new TomlParser().parse(ModLoader.class.getResourceAsStream("/META-INF/mods.toml")).get("mods");
        if (mods.stream().noneMatch(mod -> modId.equals(mod.get("modId")))) {
            throw new IllegalStateException("Mod " + modId + " is not declared in META-INF/mods.toml");
        }
        try (Reader lang = new InputStreamReader(ModLoader.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            Component.loadLanguage(new Gson().fromJson(lang, new TypeToken<Map<String, String>>() {}.getType()));
        }
        MinecraftForge.EVENT_BUS.clear();
        FMLJavaModLoadingContext.get().getModEventBus().clear();
        ModLoadingContext.get().configs.clear();
        DistExecutor.side = side;
        return modClass.getConstructor().newInstance();
    }

    /** The configs the loaded mod registered. */
    public static List<ModConfig> configs() { return ModLoadingContext.get().configs; }
}

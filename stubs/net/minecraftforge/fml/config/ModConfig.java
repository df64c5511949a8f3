// Stand-in for Forge's ModConfig (Forge is not served here): a registered config file, and the host's
// loading of it from a folder.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModConfig {
    public enum Type { SERVER }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String fileName) {
        this.type = type;
        this.spec = spec;
        this.fileName = fileName;
    }

    public ForgeConfigSpec getSpec() { return spec; }

    /** Host: its type. */
    public Type type() { return type; }

    /** Host: its file name. */
    public String fileName() { return fileName; }

    /** Host: loads <folder>/<fileName> (created when missing), then posts Loading on the mod bus. */
    public void load(Path folder) throws IOException {
        read(folder, new ModConfigEvent.Loading(this));
    }

    /** Host: loads the edited file again, then posts Reloading on the mod bus. */
    public void reload(Path folder) throws IOException {
        read(folder, new ModConfigEvent.Reloading(this));
    }

    private void read(Path folder, ModConfigEvent event) throws IOException {
        Files.createDirectories(folder);
        spec.load(folder.resolve(fileName));
        FMLJavaModLoadingContext.get().getModEventBus().post(event);
    }
}

// Stand-in for Forge's ForgeConfigSpec (Forge is not served here): the values a mod defines, and the
// host's loading of them from a TOML file with night-config, each value corrected by its rule and the
// file written back with its tables and comments.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Host: reads the file (an empty one when missing), corrects every value, writes the file back. */
    public void load(Path file) throws IOException {
        CommentedConfig read = new TomlParser().parse(file, FileNotFoundAction.CREATE_EMPTY, StandardCharsets.UTF_8);
        CommentedConfig written = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> value : values) {
            written.set(value.path, value.correct(read.get(value.path)));
            written.setComment(value.path, value.comment);
        }
        new TomlWriter().write(written, file, WritingMode.REPLACE, StandardCharsets.UTF_8);
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        /** Opens a table. */
        public Builder push(String name) {
            section.add(name);
            return this;
        }

        /** Closes the last table opened. */
        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        /** The comment lines of the next value defined. */
        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        /** A whole number: a number out of range is clamped, a decimal rounded down, anything else the default. */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, defaultValue,
                    raw -> raw instanceof Number n ? (int) Math.max(min, Math.min(max, Math.floor(n.doubleValue()))) : defaultValue);
        }

        /** A boolean: anything else gives the default. */
        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue, raw -> raw instanceof Boolean b ? b : defaultValue);
        }

        /** A list: entries failing the check are dropped; anything but a list gives the default. */
        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(), name, defaultValue,
                    raw -> raw instanceof List<?> list ? (List<? extends T>) list.stream().filter(elementValidator).toList() : defaultValue);
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue, Function<Object, T> corrector) {
            ConfigValue<T> entry = value;
            entry.path = new ArrayList<>(section);
            entry.path.add(name);
            entry.comment = comment;
            entry.value = defaultValue;
            entry.corrector = corrector;
            values.add(entry);
            comment = "";
            return value;
        }
    }

    public static class ConfigValue<T> {
        private List<String> path;
        private String comment;
        private T value;
        private Function<Object, T> corrector;

        /** The loaded, corrected value; the default until a file is loaded. */
        public T get() { return value; }

        private T correct(Object raw) {
            value = corrector.apply(raw);
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {}

    public static class BooleanValue extends ConfigValue<Boolean> {}
}

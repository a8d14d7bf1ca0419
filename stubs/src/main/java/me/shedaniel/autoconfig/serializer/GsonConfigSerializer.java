// Stand-in for AutoConfig's GsonConfigSerializer: <name>.json in the game directory's config/
// folder (the working directory is the game directory), read and written with Gson.
package me.shedaniel.autoconfig.serializer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class GsonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private final Path path;
    private final Class<T> configClass;
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    public GsonConfigSerializer(Config definition, Class<T> configClass) {
        this.path = Path.of("config", definition.name() + ".json");
        this.configClass = configClass;
    }

    @Override
    public void serialize(T config) {
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, gson.toJson(config));
        } catch (IOException e) {
            // Failing I/O surfaces as an UncheckedIOException here, unlike AutoConfig, which wraps
            // it in its checked SerializationException.
            throw new UncheckedIOException(e);
        }
    }

    /** Reads the file, or writes one with the defaults when there is none. */
    @Override
    public T deserialize() {
        if (!Files.exists(path)) {
            T config = createDefault();
            serialize(config);
            return config;
        }
        try {
            // Malformed JSON is not caught here, unlike AutoConfig, which wraps parse errors in
            // SerializationException.
            return gson.fromJson(Files.readString(path), configClass);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public T createDefault() {
        try {
            return configClass.getDeclaredConstructor().newInstance();
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }
}

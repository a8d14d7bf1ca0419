// Stand-in for AutoConfig: registers a config class with its serializer, loading the file (the
// serializer writes one with the field defaults when there is none), and hands out its holder.
package me.shedaniel.autoconfig;

import java.util.HashMap;
import java.util.Map;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;

public class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> holders = new HashMap<>();

    public static <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, ConfigSerializer.Factory<T> factory) {
        ConfigSerializer<T> serializer = factory.create(configClass.getAnnotation(Config.class), configClass);
        T config = serializer.deserialize();
        ConfigHolder<T> holder = new ConfigHolder<>() {
            @Override
            public T getConfig() {
                return config;
            }

            @Override
            public void save() {
                serializer.serialize(config);
            }
        };
        // Registering a class again replaces its holder here. AutoConfig throws instead.
        holders.put(configClass, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        if (!holders.containsKey(configClass)) {
            throw new RuntimeException("Config '" + configClass + "' has not been registered");
        }
        return (ConfigHolder<T>) holders.get(configClass);
    }
}

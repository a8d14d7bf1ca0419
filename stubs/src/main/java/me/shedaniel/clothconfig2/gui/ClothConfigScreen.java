// Stand-in for Cloth Config's config screen: its title, parent, tabs with their entries, and the
// user's save, which hands each entry's value to its save consumer, then runs the saving runnable.
package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
    public final class_437 parent;
    public final Map<String, List<AbstractConfigListEntry<?>>> categories;
    private final Runnable savingRunnable;

    private ClothConfigScreen(Builder builder) {
        super(builder.title);
        this.parent = builder.parent;
        this.categories = builder.categories;
        this.savingRunnable = builder.savingRunnable;
    }

    /** The entry with this field name, in any tab. */
    public AbstractConfigListEntry<?> entry(String fieldName) {
        for (List<AbstractConfigListEntry<?>> entries : categories.values()) {
            for (AbstractConfigListEntry<?> entry : entries) {
                if (entry.getFieldName().getString().equals(fieldName)) {
                    return entry;
                }
            }
        }
        throw new IllegalArgumentException("no entry " + fieldName);
    }

    /** The user changes the entry's value, as its selector or slider would. */
    @SuppressWarnings("unchecked")
    public void set(String fieldName, Object value) {
        ((AbstractConfigListEntry<Object>) entry(fieldName)).setValue(value);
    }

    public void saveAll() {
        categories.values().forEach(entries -> entries.forEach(AbstractConfigListEntry::save));
        if (savingRunnable != null) {
            savingRunnable.run();
        }
    }

    public static class Builder implements ConfigBuilder {
        private class_437 parent;
        private class_2561 title = class_2561.method_43470("Config");
        private Runnable savingRunnable;
        private final Map<String, List<AbstractConfigListEntry<?>>> categories = new LinkedHashMap<>();

        @Override
        public ConfigBuilder setParentScreen(class_437 parent) {
            this.parent = parent;
            return this;
        }

        @Override
        public ConfigBuilder setTitle(class_2561 title) {
            this.title = title;
            return this;
        }

        @Override
        public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
            this.savingRunnable = savingRunnable;
            return this;
        }

        /**
         * Ignored in this stub; Cloth Config's builder records it so the screen draws over the
         * game rather than over its own background.
         */
        @Override
        public ConfigBuilder transparentBackground() {
            return this;
        }

        @Override
        public ConfigEntryBuilder entryBuilder() {
            return new ConfigEntryBuilder() { };
        }

        @Override
        public ConfigCategory getOrCreateCategory(class_2561 title) {
            List<AbstractConfigListEntry<?>> entries = categories.computeIfAbsent(title.getString(), t -> new ArrayList<>());
            return new ConfigCategory() {
                @Override
                public ConfigCategory addEntry(AbstractConfigListEntry entry) {
                    entries.add(entry);
                    return this;
                }
            };
        }

        @Override
        public class_437 build() {
            return new ClothConfigScreen(this);
        }
    }
}

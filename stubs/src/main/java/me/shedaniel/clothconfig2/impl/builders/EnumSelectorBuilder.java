// Stand-in for Cloth Config's EnumSelectorBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.entries.EnumListEntry;
import net.minecraft.class_2561;

public class EnumSelectorBuilder<T extends Enum<?>> extends FieldBuilder<T> {
    /**
     * The enum class is ignored here; Cloth Config uses it to list the selectable constants.
     */
    public EnumSelectorBuilder(class_2561 fieldName, Class<T> clazz, T value) {
        super(fieldName, value);
    }

    public EnumSelectorBuilder<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public EnumSelectorBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public EnumSelectorBuilder<T> setTooltip(class_2561... tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public EnumListEntry<T> build() {
        return new EnumListEntry<>(fieldName, value, defaultValue, tooltip, saveConsumer);
    }
}

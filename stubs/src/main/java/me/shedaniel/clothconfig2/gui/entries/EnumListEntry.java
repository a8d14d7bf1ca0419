// Stand-in for Cloth Config's EnumListEntry: a selector over an enum's constants.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

public class EnumListEntry<T extends Enum<?>> extends AbstractConfigListEntry<T> {
    public EnumListEntry(class_2561 fieldName, T value, T defaultValue, class_2561[] tooltip, Consumer<T> saveConsumer) {
        super(fieldName, value, defaultValue, tooltip, saveConsumer);
    }
}

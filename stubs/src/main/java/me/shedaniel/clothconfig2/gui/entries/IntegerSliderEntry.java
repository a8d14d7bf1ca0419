// Stand-in for Cloth Config's IntegerSliderEntry: a slider that stays within its range.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

public class IntegerSliderEntry extends AbstractConfigListEntry<Integer> {
    public final int min;
    public final int max;

    public IntegerSliderEntry(class_2561 fieldName, int min, int max, int value, Integer defaultValue, class_2561[] tooltip, Consumer<Integer> saveConsumer) {
        super(fieldName, value, defaultValue, tooltip, saveConsumer);
        this.min = min;
        this.max = max;
    }

    @Override
    public void setValue(Integer value) {
        super.setValue(Math.max(min, Math.min(max, value)));
    }
}

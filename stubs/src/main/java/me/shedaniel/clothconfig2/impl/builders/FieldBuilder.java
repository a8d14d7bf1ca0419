// Stand-in for Cloth Config's FieldBuilder: what every entry builder collects.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public abstract class FieldBuilder<T> {
    protected final class_2561 fieldName;
    protected final T value;
    protected T defaultValue;
    protected Consumer<T> saveConsumer;
    protected class_2561[] tooltip = new class_2561[0];

    protected FieldBuilder(class_2561 fieldName, T value) {
        this.fieldName = fieldName;
        this.value = value;
    }
}

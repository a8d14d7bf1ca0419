// Stand-in for Cloth Config's ConfigBuilder: collects the title, parent, tabs in the order they
// are created, and the saving runnable, and builds the screen from them.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public interface ConfigBuilder {
    static ConfigBuilder create() {
        return new ClothConfigScreen.Builder();
    }

    ConfigBuilder setParentScreen(class_437 parent);

    ConfigBuilder setTitle(class_2561 title);

    ConfigBuilder setSavingRunnable(Runnable savingRunnable);

    ConfigBuilder transparentBackground();

    ConfigEntryBuilder entryBuilder();

    ConfigCategory getOrCreateCategory(class_2561 title);

    class_437 build();
}

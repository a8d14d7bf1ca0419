/*
 * Gives Mod Menu a factory that builds a Cloth Config screen for the settings in BoatHudConfig.
 * Each time the screen opens, the lambda creates six categories, and every entry starts from the
 * current value in Common.CONFIG. When the player saves, each entry's save consumer writes its
 * value back into that shared object, and the saving runnable then writes the AutoConfig holder to
 * disk. Common.onInitializeClient must have registered the config and set Common.CONFIG before the
 * factory runs; otherwise the entry builders dereference null.
 */
package mibetor.boathud;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

/**
 * Handles the ModMenu integration.
 */
@Environment(EnvType.CLIENT)
public class BoatHudModMenu implements ModMenuApi {
    /**
     * Gets the configuration screen factory.
     *
     * @return Screen factory for the Mod Menu.
     */
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The returned lambda runs each time the screen opens and receives the screen to return
        // to. Because of this, current values are read again from Common.CONFIG on every opening
        // instead of being captured once.
        return parent -> {
            // setParentScreen makes closing the screen return to the screen Mod Menu passed in.
            // The title shown at the top is a literal string.
            ConfigBuilder builder = ConfigBuilder
                    .create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_30163("Not Enough Macros"));

            // This holder holds the same object Common.CONFIG was set to, so the save writes out
            // the values the save consumers below have just assigned. Without this runnable, edits
            // would last only until the game restarts.
            builder.setSavingRunnable(() -> AutoConfig.getConfigHolder(BoatHudConfig.class).save());
            // Draws the screen over a see-through background instead of an opaque one.
            builder.transparentBackground();
            // One entry builder serves every category. Each start call returns a separate field
            // builder, which build() turns into one entry.
            ConfigEntryBuilder entryBuilder = builder.entryBuilder();

            // Categories appear as tabs in the order they are created. getOrCreateCategory returns
            // the existing category if the same title is requested again.
            ConfigCategory general = builder.getOrCreateCategory(class_2561.method_30163("General"));
            ConfigCategory speedometer = builder.getOrCreateCategory(class_2561.method_30163("Speedometer"));
            ConfigCategory minimap = builder.getOrCreateCategory(class_2561.method_30163("Minimap"));
            ConfigCategory race_status = builder.getOrCreateCategory(class_2561.method_30163("Race Status"));
            ConfigCategory leaderboard = builder.getOrCreateCategory(class_2561.method_30163("Leaderboard"));
            ConfigCategory default_hud = builder.getOrCreateCategory(class_2561.method_30163("Default hud"));

            // General

            general.addEntry(entryBuilder.startEnumSelector(class_2561.method_30163("Enable mod"),
                            ConfigEnums.mod_enabled.class, Common.CONFIG.mod_enabled_2)
                    .setDefaultValue(ConfigEnums.mod_enabled.Yes)
                    .setSaveConsumer(newValue -> Common.CONFIG.mod_enabled_2 = newValue)
                    .setTooltip(class_2561.method_30163("Enable/Disable mod"))
                    .build());

            // Speed

            speedometer.addEntry(entryBuilder.startEnumSelector(class_2561.method_30163("Render speedometer"),
                            ConfigEnums.render_speed.class, Common.CONFIG.render_speed_2)
                    .setDefaultValue(ConfigEnums.render_speed.Yes)
                    .setSaveConsumer(newValue -> Common.CONFIG.render_speed_2 = newValue)
                    .setTooltip(class_2561.method_30163("Enable/Disable speedometer"))
                    .build());
            // The int sliders use hex literals. Here 0x0..0x64 means 0 to 100, matching the
            // BoundedDiscrete range of speed_x, and the default 0x64 (100) matches the field
            // initializer, so Reset restores the value a fresh config has.
            speedometer.addEntry(entryBuilder.startIntSlider(class_2561.method_30163("Speedometer X"),
                            Common.CONFIG.speed_x, 0x0, 0x64)
                    .setDefaultValue(0x64)
                    .setSaveConsumer(newValue -> Common.CONFIG.speed_x = newValue)
                    .setTooltip(class_2561.method_30163("Select speedometer's x coordinate (in %)"))
                    .build());
            // The save consumer copies the slider's value straight into Common.CONFIG with no
            // further clamping. Only the slider's 0 to 100 range keeps speed_y within the config's
            // bounds.
            speedometer.addEntry(entryBuilder.startIntSlider(class_2561.method_30163("Speedometer Y"),
                            Common.CONFIG.speed_y, 0x0, 0x64)
                    .setDefaultValue(0x64)
                    .setSaveConsumer(newValue -> Common.CONFIG.speed_y = newValue)
                    .setTooltip(class_2561.method_30163("Select speedometer's y coordinate (in %)"))
                    .build());

            // Minimap

            minimap.addEntry(entryBuilder.startEnumSelector(class_2561.method_30163("Render minimap"),
                            ConfigEnums.render_map.class, Common.CONFIG.render_map_2)
                    .setDefaultValue(ConfigEnums.render_map.Yes)
                    .setSaveConsumer(newValue -> Common.CONFIG.render_map_2 = newValue)
                    .setTooltip(class_2561.method_30163("Enable/Disable minimap"))
                    .build());
            // Minimap X defaults to 0x0, the low end of its range, unlike the speedometer's 0x64;
            // this matches map_x.
            minimap.addEntry(entryBuilder.startIntSlider(class_2561.method_30163("Minimap X"),
                            Common.CONFIG.map_x, 0x0, 0x64)
                    .setDefaultValue(0x0)
                    .setSaveConsumer(newValue -> Common.CONFIG.map_x = newValue)
                    .setTooltip(class_2561.method_30163("Select minimap's x coordinate (in %)"))
                    .build());
            minimap.addEntry(entryBuilder.startIntSlider(class_2561.method_30163("Minimap Y"),
                            Common.CONFIG.map_y, 0x0, 0x64)
                    .setDefaultValue(0x64)
                    .setSaveConsumer(newValue -> Common.CONFIG.map_y = newValue)
                    .setTooltip(class_2561.method_30163("Select minimap's y coordinate (in %)"))
                    .build());
            // The newline in the tooltip splits it into two lines: Yes trades map area for speed,
            // and No keeps the maximum area. The default No matches resize_map_2.
            minimap.addEntry(entryBuilder.startEnumSelector(class_2561.method_30163("Resize minimap"),
                            ConfigEnums.resize_map.class, Common.CONFIG.resize_map_2)
                    .setDefaultValue(ConfigEnums.resize_map.No)
                    .setSaveConsumer(newValue -> Common.CONFIG.resize_map_2 = newValue)
                    .setTooltip(class_2561.method_30163("Yes: more speed, more area\nNo: always maximum area"))
                    .build());
            // Depth is the only slider not on the 0 to 100 scale: 0x1..0x20 is 1 to 32, and the
            // default 0xA is 10, both matching map_depth. Because the minimum is 1, a depth saved
            // from this screen is never zero.
            minimap.addEntry(entryBuilder.startIntSlider(class_2561.method_30163("Minimap depth"),
                            Common.CONFIG.map_depth, 0x1, 0x20)
                    .setDefaultValue(0xA)
                    .setSaveConsumer(newValue -> Common.CONFIG.map_depth = newValue)
                    .setTooltip(class_2561.method_30163("Select minimap depth (High values are not for potato PCs!)\nThe minimap works unusual: scans the entire area around the player within the chosen Y-level to show track, even if it is hidden by other blocks\nThe further the block is from the player in height, the dimmer it is displayed on the map"))
                    .build());

            // Race Status

            race_status.addEntry(entryBuilder.startEnumSelector(class_2561.method_30163("Render race status"),
                            ConfigEnums.render_race_status.class, Common.CONFIG.render_race_status_2)
                    .setDefaultValue(ConfigEnums.render_race_status.Yes)
                    .setSaveConsumer(newValue -> Common.CONFIG.render_race_status_2 = newValue)
                    .setTooltip(class_2561.method_30163("Enable/Disable race status"))
                    .build());
            // status_x and status_y default to 100 and 0, the same as their field initializers.
            race_status.addEntry(entryBuilder.startIntSlider(class_2561.method_30163("Race status X"),
                            Common.CONFIG.status_x, 0x0, 0x64)
                    .setDefaultValue(0x64)
                    .setSaveConsumer(newValue -> Common.CONFIG.status_x = newValue)
                    .setTooltip(class_2561.method_30163("Select race status's x coordinate (in %)"))
                    .build());
            race_status.addEntry(entryBuilder.startIntSlider(class_2561.method_30163("Race status Y"),
                            Common.CONFIG.status_y, 0x0, 0x64)
                    .setDefaultValue(0x0)
                    .setSaveConsumer(newValue -> Common.CONFIG.status_y = newValue)
                    .setTooltip(class_2561.method_30163("Select race status's y coordinate (in %)"))
                    .build());

            // Leaderboard

            leaderboard.addEntry(entryBuilder.startEnumSelector(class_2561.method_30163("Render leaderboard"),
                            ConfigEnums.render_leaderboard.class, Common.CONFIG.render_leaderboard_2)
                    .setDefaultValue(ConfigEnums.render_leaderboard.Yes)
                    .setSaveConsumer(newValue -> Common.CONFIG.render_leaderboard_2 = newValue)
                    .setTooltip(class_2561.method_30163("Enable/Disable leaderboard"))
                    .build());
            leaderboard.addEntry(entryBuilder.startIntSlider(class_2561.method_30163("Leaderboard X"),
                            Common.CONFIG.leaderboard_x, 0x0, 0x64)
                    .setDefaultValue(0x64)
                    .setSaveConsumer(newValue -> Common.CONFIG.leaderboard_x = newValue)
                    .setTooltip(class_2561.method_30163("Select leaderboard's x coordinate (in %)"))
                    .build());
            // The default 0xD is 13, matching leaderboard_y; the X slider above defaults to 0x64,
            // which is 100.
            leaderboard.addEntry(entryBuilder.startIntSlider(class_2561.method_30163("Leaderboard Y"),
                            Common.CONFIG.leaderboard_y, 0x0, 0x64)
                    .setDefaultValue(0xD)
                    .setSaveConsumer(newValue -> Common.CONFIG.leaderboard_y = newValue)
                    .setTooltip(class_2561.method_30163("Select leaderboard's y coordinate (in %)"))
                    .build());

            // Default hud

            default_hud.addEntry(entryBuilder.startEnumSelector(class_2561.method_30163("Move chat up"),
                            ConfigEnums.move_chat_higher.class, Common.CONFIG.move_chat_higher_2)
                    .setDefaultValue(ConfigEnums.move_chat_higher.Yes)
                    .setSaveConsumer(newValue -> Common.CONFIG.move_chat_higher_2 = newValue)
                    .setTooltip(class_2561.method_30163("Move chat above the minimap (in default position)"))
                    .build());
            // Both layout moves, chat up and health down, default to Yes, matching
            // move_chat_higher_2 and move_hp_lower_2.
            default_hud.addEntry(entryBuilder.startEnumSelector(class_2561.method_30163("Move health and hunger down"),
                            ConfigEnums.move_hp_lower.class, Common.CONFIG.move_hp_lower_2)
                    .setDefaultValue(ConfigEnums.move_hp_lower.Yes)
                    .setSaveConsumer(newValue -> Common.CONFIG.move_hp_lower_2 = newValue)
                    .setTooltip(class_2561.method_30163("Move health and hunger to the down side of screen"))
                    .build());

            // The three render-default toggles default to No here and in BoatHudConfig, while hp
            // and hunger default to Yes. If the two places disagree, Reset gives a different value
            // than a fresh config file.
            default_hud.addEntry(entryBuilder.startEnumSelector(class_2561.method_30163("Render default scoreboard"),
                            ConfigEnums.render_default_scoreboard.class, Common.CONFIG.render_default_scoreboard_2)
                    .setDefaultValue(ConfigEnums.render_default_scoreboard.No)
                    .setSaveConsumer(newValue -> Common.CONFIG.render_default_scoreboard_2 = newValue)
                    .setTooltip(class_2561.method_30163("Enable/Disable default scoreboard"))
                    .build());
            // The tooltip describes the overlay as the stroke above the hotbar. Its default No
            // equals the initializer of render_default_overlay_2.
            default_hud.addEntry(entryBuilder.startEnumSelector(class_2561.method_30163("Render default overlay"),
                            ConfigEnums.render_default_overlay.class, Common.CONFIG.render_default_overlay_2)
                    .setDefaultValue(ConfigEnums.render_default_overlay.No)
                    .setSaveConsumer(newValue -> Common.CONFIG.render_default_overlay_2 = newValue)
                    .setTooltip(class_2561.method_30163("Enable/Disable default overlay (stroke above hotbar)"))
                    .build());
            // Per its label, this one toggle controls both the hotbar and the xp level.
            default_hud.addEntry(entryBuilder.startEnumSelector(class_2561.method_30163("Render default hotbar and xp level"),
                            ConfigEnums.render_hotbar.class, Common.CONFIG.render_hotbar_2)
                    .setDefaultValue(ConfigEnums.render_hotbar.No)
                    .setSaveConsumer(newValue -> Common.CONFIG.render_hotbar_2 = newValue)
                    .setTooltip(class_2561.method_30163("Enable/Disable hotbar and xp level"))
                    .build());
            default_hud.addEntry(entryBuilder.startEnumSelector(class_2561.method_30163("Render default hp and hunger"),
                            ConfigEnums.render_hp.class, Common.CONFIG.render_hp_2)
                    .setDefaultValue(ConfigEnums.render_hp.Yes)
                    .setSaveConsumer(newValue -> Common.CONFIG.render_hp_2 = newValue)
                    .setTooltip(class_2561.method_30163("Enable/Disable hp and hunger"))
                    .build());

            // build() assembles the screen from the categories and entries added above, so every
            // addEntry call must come before this line.
            return builder.build();
        };
    }
}

/*
 * Holds the mod's saved settings as public fields that AutoConfig writes to JSON through Gson, and
 * that the Mod Menu screen reads and edits through Common.CONFIG. Each on/off option is a Yes/No
 * enum, and each position is an int kept within 0 to 100 by BoundedDiscrete. The field
 * initializers are the values a fresh config starts with.
 */
package mibetor.boathud;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

/**
 * Contains all the configuration settings for this mod.
 */
@Config(name = Common.MODID)
public class BoatHudConfig implements ConfigData {
    // Mod settings

    @ConfigEntry.Gui.Tooltip
    public ConfigEnums.mod_enabled mod_enabled_2 = ConfigEnums.mod_enabled.Yes;
    /**
     * These initializers must match the setDefaultValue calls in BoatHudModMenu, because that
     * screen's reset buttons use its own literals rather than reading this class.
     */
    @ConfigEntry.Gui.Tooltip
    public ConfigEnums.render_speed render_speed_2 = ConfigEnums.render_speed.Yes;
    @ConfigEntry.Gui.Tooltip
    public ConfigEnums.render_map render_map_2 = ConfigEnums.render_map.Yes;
    @ConfigEntry.Gui.Tooltip
    public ConfigEnums.render_race_status render_race_status_2 = ConfigEnums.render_race_status.Yes;
    @ConfigEntry.Gui.Tooltip
    public ConfigEnums.render_leaderboard render_leaderboard_2 = ConfigEnums.render_leaderboard.Yes;
    @ConfigEntry.Gui.Tooltip
    public ConfigEnums.resize_map resize_map_2 = ConfigEnums.resize_map.No;
    @ConfigEntry.Gui.Tooltip
    public ConfigEnums.move_chat_higher move_chat_higher_2 = ConfigEnums.move_chat_higher.Yes;
    @ConfigEntry.Gui.Tooltip
    public ConfigEnums.move_hp_lower move_hp_lower_2 = ConfigEnums.move_hp_lower.Yes;
    @ConfigEntry.Gui.Tooltip
    public ConfigEnums.render_default_scoreboard render_default_scoreboard_2 = ConfigEnums.render_default_scoreboard.No;
    @ConfigEntry.Gui.Tooltip
    public ConfigEnums.render_default_overlay render_default_overlay_2 = ConfigEnums.render_default_overlay.No;
    @ConfigEntry.Gui.Tooltip
    public ConfigEnums.render_hotbar render_hotbar_2 = ConfigEnums.render_hotbar.No;
    @ConfigEntry.Gui.Tooltip
    public ConfigEnums.render_hp render_hp_2 = ConfigEnums.render_hp.Yes;

    // Positions
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int speed_x = 100;
    /**
     * Positions are percentages, per the screen's tooltips. The BoundedDiscrete ranges are
     * repeated as the 0x0..0x64 slider bounds in BoatHudModMenu, so changing a range here means
     * changing it there too.
     */
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int speed_y = 100;
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int map_x = 0;
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int map_y = 100;
    /**
     * map_depth is the only bound that is not 0 to 100: it runs from 1 to 32, matching the
     * 0x1..0x20 slider, so a depth of zero cannot be set.
     */
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 1, max = 32)
    public int map_depth = 10;
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int status_x = 100;
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int status_y = 0;
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int leaderboard_x = 100;
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int leaderboard_y = 13;
}

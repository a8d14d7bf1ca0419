/*
 * Declares one Yes/No enum for each on/off setting. Each enum is the type of a field in
 * BoatHudConfig and the class given to an enum selector in BoatHudModMenu, so every such option
 * offers exactly those two choices.
 */
package mibetor.boathud;

public class ConfigEnums {
    public enum mod_enabled {
        Yes, No
    }

    public enum render_speed {
        Yes, No
    }

    public enum render_map {
        Yes, No
    }

    public enum render_race_status {
        Yes, No
    }

    public enum render_leaderboard {
        Yes, No
    }

    public enum move_chat_higher {
        Yes, No
    }

    public enum render_default_scoreboard {
        Yes, No
    }

    public enum render_default_overlay {
        Yes, No
    }

    public enum render_hotbar {
        Yes, No
    }

    public enum move_hp_lower {
        Yes, No
    }

    public enum render_hp {
        Yes, No
    }

    public enum resize_map {
        Yes, No
    }
}

package mibetor.boathud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_267;
import net.minecraft.class_268;
import net.minecraft.class_269;

/**
 * ScoreboardAccessor is responsible for accessing the player's scoreboard data in a Minecraft Fabric mod.
 */
public class ScoreboardAccessor {

    // patterns
    private static final Pattern PLAYER_POSITION_PATTERN = Pattern.compile("^\\d{1,2}");
    private static final Pattern LAP_TIME_PATTERN = Pattern.compile("(\\+|\\-)?(\\d+:)?(\\d+\\.\\d+)");
    private static final Pattern PLAYER_NAME_PATTERN = Pattern.compile("(?<![.:])([a-zA-Z0-9_]{3,16})(?![.:])");
    private static final Pattern PLAYER_PITS_PATTERN = Pattern.compile("Pits: (\\d+)");

    /**
     * Get the player's score by parsing the lines in the scoreboard
     * @return a list with a map for each line of the scoreboard, for example
     *
     * { "player_position": "70",
     *   "lap_time": "-00:08.025",
     *   "player_name": "ExamplePlayer",
     *   "player_pits": "-"}
     */
    public List<Map<String, String>> getScoreboardLines(String objectiveId) {
        // Returns an empty list when there is no world or player, and also when the objective is
        // unknown.
        if (Common.client.field_1687 == null || Common.client.field_1724 == null) {
            return List.of();
        }

        // Get the scoreboard
        class_269 scoreboard = Common.client.field_1687.method_8428();

        // Get the objective by id
        class_266 objective = scoreboard.method_1165(objectiveId);
        if (objective == null) {
            return new ArrayList<>();
        }

        // Fetch all lines and filter out those starting with "#"
        List<class_267> scores = new ArrayList<>(scoreboard.method_1184(objective));
        // Entries with a null name or a name starting with "#" are dropped before any parsing.
        scores.removeIf(score -> score.method_1129() == null || score.method_1129().startsWith("#"));

        // Extract the lines
        List<Map<String, String>> lines = new ArrayList<>();
        for (class_267 score : scores) {
            class_268 team = scoreboard.method_1164(score.method_1129());
            class_2561 decoratedName = class_268.method_1142(team, class_2561.method_43470(score.method_1129()));
            String line = decoratedName.getString();
            line = cleanString(line); // Clean the line

            // Only lines that start with a digit after cleaning are parsed, since the position
            // must lead the line.
            if (!line.isEmpty() && Character.isDigit(line.charAt(0))) {
                lines.add(parseLine(line));
            }
        }

        return lines;
    }

    /**
     * Clean the input string by removing formatting codes and unwanted characters
     *
     * @param input the input string to be cleaned
     * @return the cleaned string
     */
    private String cleanString(String input) {
        // Formatting codes go first. The character filter below would strip the § but leave the
        // code letter in the text.
        input = input.replaceAll("§.", ""); // Remove formatting codes
        input = input.replaceAll("[^a-zA-Z0-9_:\\-+. ]", ""); // Keep only alphanumeric characters, :, -, +, ., and spaces
        input = input.trim(); // Remove leading and trailing whitespace
        input = input.replaceAll("\\s{2,}", " "); // Replace multiple spaces with one space
        return input;
    }

    /**
     * Parse the input line and extract player position, lap time, and player name
     *
     * @param line the input string to parse
     * @return a HashMap to the line of the scoreboard
     */
    private Map<String, String> parseLine(String line) {
        Map<String, String> result = new HashMap<>();
        Matcher matcher;

        // Extract player position
        matcher = PLAYER_POSITION_PATTERN.matcher(line);
        // Takes at most two leading digits, so "123" yields position "12".
        if (matcher.find()) {
            String position = matcher.group();
            result.put("player_position", position);
        } else {
            result.put("player_position", "-");
        }

        // Extract lap time
        matcher = LAP_TIME_PATTERN.matcher(line);
        if (matcher.find()) {
            String sign = matcher.group(1) == null ? "" : matcher.group(1);
            String minutes = matcher.group(2) == null ? "00:" : matcher.group(2);
            // Group 2 includes its colon, so one minute digit gives length 2: "+1:02.500" becomes
            // "+01:02.500", and a missing minutes part becomes "00:".
            if (minutes.length() == 2) {
                minutes = "0" + minutes;
            }
            String time = matcher.group(3);
            result.put("lap_time", sign + minutes + time);
        } else if (line.contains("DNF")) {
            result.put("lap_time", "DNF");
        } else if (line.contains("In Pit")) {
            result.put("lap_time", "In Pit");
        } else if (line.contains("Offline")) {
            result.put("lap_time", "Offline");
        }else {
            result.put("lap_time", "--:--.--");
        }

        // Remove status words from the line so they are not matched as a player name
        line = line.replaceAll("DNF", "");
        line = line.replaceAll("In Pit", "");
        line = line.replaceAll("Offline", "");

        // Extract player name
        matcher = PLAYER_NAME_PATTERN.matcher(line);
        // The first qualifying token wins, so the name has to come before any other word of 3 to
        // 16 characters, such as "Pits". The lookarounds reject runs next to "." or ":", so time
        // digits are not taken as a name.
        if (matcher.find()) {
            result.put("player_name", matcher.group(1));
        } else {
            result.put("player_name", "-");
        }

        // Extract number of player pits
        matcher = PLAYER_PITS_PATTERN.matcher(line);
        if (matcher.find()) {
            result.put("player_pits", matcher.group(1));
        } else {
            result.put("player_pits", "-");
        }

        return result;
    }
}

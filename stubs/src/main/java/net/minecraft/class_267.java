// Stand-in for Minecraft 1.20.1's ScoreboardPlayerScore: a score holder's name and value.
package net.minecraft;

public class class_267 {
    private final String playerName;
    final int score;

    class_267(String playerName, int score) {
        this.playerName = playerName;
        this.score = score;
    }

    public String method_1129() {
        return playerName;
    }
}

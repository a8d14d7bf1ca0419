// Stand-in for Minecraft 1.20.1's ScoreboardObjective.
package net.minecraft;

public class class_266 {
    private final String name;

    public class_266(String name) {
        this.name = name;
    }

    public String method_1113() {
        return name;
    }
}

// Stand-in for Minecraft 1.20.1's ClientWorld: the world as the client sees it, with its players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    public List<class_742> method_18456() {
        // A fresh copy, unlike Minecraft's live list.
        List<class_742> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_742 player) {
                players.add(player);
            }
        }
        return players;
    }
}

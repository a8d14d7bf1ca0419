// Stand-in for Minecraft 1.20.1's Scoreboard: objectives, scores by holder, teams, and the sidebar slot.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_269 {
    private final Map<String, class_266> objectives = new HashMap<>();
    private final Map<class_266, Map<String, class_267>> scores = new HashMap<>();
    private final Map<String, class_268> playerTeams = new HashMap<>();
    private class_266 sidebar;

    /**
     * A name already in use returns the existing objective here, while Minecraft's addObjective
     * throws instead.
     */
    public class_266 addObjective(String name) {
        return objectives.computeIfAbsent(name, class_266::new);
    }

    public void setSidebar(class_266 objective) {
        sidebar = objective;
    }

    public class_266 getSidebar() {
        return sidebar;
    }

    public void setScore(String holder, class_266 objective, int score) {
        scores.computeIfAbsent(objective, o -> new LinkedHashMap<>()).put(holder, new class_267(holder, score));
    }

    public void addPlayerToTeam(String holder, class_268 team) {
        playerTeams.put(holder, team);
    }

    public class_268 method_1164(String holder) {
        return playerTeams.get(holder);
    }

    public class_266 method_1165(String name) {
        return objectives.get(name);
    }

    /** The objective's scores, lowest first. */
    public Collection<class_267> method_1184(class_266 objective) {
        List<class_267> list = new ArrayList<>(scores.getOrDefault(objective, Map.of()).values());
        list.sort(Comparator.comparingInt((class_267 s) -> s.score).thenComparing(class_267::method_1129));
        return list;
    }
}

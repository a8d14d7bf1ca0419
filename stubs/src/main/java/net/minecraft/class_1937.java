// Stand-in for Minecraft 1.20.1's World: block states (air where nothing was placed), entities and the scoreboard.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 implements class_1922 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_269 scoreboard = new class_269();
    protected final List<class_1297> entities = new ArrayList<>();

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.getDefaultState());
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
    }

    public class_269 method_8428() {
        return scoreboard;
    }

    public void spawnEntity(class_1297 entity) {
        entities.add(entity);
    }

    /** Moves every entity that rides nothing by its velocity; riders follow their vehicle. */
    public void tickEntities() {
        for (class_1297 entity : entities) {
            if (entity.method_5854() == null) {
                entity.move();
            }
        }
        for (class_1297 entity : entities) {
            if (entity.method_5854() != null) {
                entity.followVehicle();
            }
        }
    }
}

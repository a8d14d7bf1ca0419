// Stand-in for Minecraft 1.20.1's Block: a block type, with the faces on which it is sturdy.
package net.minecraft;

import java.util.EnumSet;
import java.util.Set;

public class class_2248 {
    final Set<class_2350> solidFaces;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(Set<class_2350> solidFaces) {
        this.solidFaces = EnumSet.copyOf(solidFaces);
    }

    public class_2680 getDefaultState() {
        return defaultState;
    }
}

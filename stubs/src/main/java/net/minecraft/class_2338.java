// Stand-in for Minecraft 1.20.1's BlockPos: a block's integer position.
package net.minecraft;

import java.util.Objects;

public class class_2338 {
    private final int x;
    private final int y;
    private final int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z);
    }
}

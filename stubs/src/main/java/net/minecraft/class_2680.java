// Stand-in for Minecraft 1.20.1's BlockState: one state of a block.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    /** Only FULL sturdiness exists here: the block's face is sturdy or it is not. */
    public boolean method_30368(class_1922 world, class_2338 pos, class_2350 direction, class_5431 shapeType) {
        return block.solidFaces.contains(direction);
    }
}

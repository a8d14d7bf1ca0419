// Stand-in for Minecraft 1.20.1's Blocks: the blocks the mod and the stand-in tracks use.
package net.minecraft;

import java.util.EnumSet;

public class class_2246 {
    private static final EnumSet<class_2350> ALL = EnumSet.allOf(class_2350.class);

    public static final class_2248 field_10124 = new class_2248(EnumSet.noneOf(class_2350.class));
    public static final class_2248 field_10340 = new class_2248(ALL);
    public static final class_2248 field_10295 = new class_2248(ALL);
    public static final class_2248 field_10225 = new class_2248(ALL);
    public static final class_2248 field_10384 = new class_2248(ALL);
    /** The thin snow layer: sturdy on its bottom face only. */
    public static final class_2248 field_10477 = new class_2248(EnumSet.of(class_2350.field_11033));
}

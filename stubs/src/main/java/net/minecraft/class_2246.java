// Stand-in for Minecraft 1.20.1's Blocks: the blocks the mod and the stand-in tracks use.
package net.minecraft;

import java.util.EnumSet;

public class class_2246 {
    private static final EnumSet<class_2350> ALL = EnumSet.allOf(class_2350.class);

    public static final class_2248 field_10124 = new class_2248("air", EnumSet.noneOf(class_2350.class));
    public static final class_2248 field_10340 = new class_2248("stone", ALL);
    public static final class_2248 field_10295 = new class_2248("ice", ALL);
    public static final class_2248 field_10225 = new class_2248("packed_ice", ALL);
    public static final class_2248 field_10384 = new class_2248("blue_ice", ALL);
    /** The thin snow layer: sturdy on its bottom face only. */
    public static final class_2248 field_10477 = new class_2248("snow", EnumSet.of(class_2350.field_11033));
}

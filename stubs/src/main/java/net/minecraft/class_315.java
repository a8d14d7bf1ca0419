// Stand-in for Minecraft 1.20.1's GameOptions: the key bindings the mod reads.
package net.minecraft;

public class class_315 {
    public final class_304 field_1913 = new class_304();
    public final class_304 field_1849 = new class_304();
    public final class_304 field_1907 = new class_304();
}

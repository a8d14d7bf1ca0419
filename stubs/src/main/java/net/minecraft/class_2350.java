// Stand-in for Minecraft 1.20.1's Direction: the six faces of a block.
package net.minecraft;

public enum class_2350 {
    /** Down, up, north, south, west, east. */
    field_11033, field_11036, field_11043, field_11035, field_11039, field_11034
}

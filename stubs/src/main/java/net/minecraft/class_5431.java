// Stand-in for Minecraft 1.20.1's SideShapeType: how much of a face must be solid.
package net.minecraft;

public enum class_5431 {
    field_25822
}

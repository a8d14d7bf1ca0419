// Stand-in for Minecraft 1.20.1's Profiler: sections are only named, nothing is measured.
package net.minecraft;

public interface class_3695 {
    default void push(String location) {
    }
}

// Stand-in for Minecraft 1.20.1's AbstractTeam.
package net.minecraft;

public abstract class class_270 {
    public abstract class_5250 decorateName(class_2561 name);
}

// Stand-in for Minecraft 1.20.1's MutableText: a text that others can be appended to.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final StringBuilder string;

    public class_5250(String string) {
        this.string = new StringBuilder(string);
    }

    public class_5250 append(class_2561 text) {
        // Styles are lost, unlike Minecraft.
        string.append(text.getString());
        return this;
    }

    @Override
    public String getString() {
        return string.toString();
    }
}

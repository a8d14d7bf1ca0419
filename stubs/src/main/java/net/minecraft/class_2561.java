// Stand-in for Minecraft 1.20.1's Text: a chat component reduced to its plain string.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_2561 method_30163(String string) {
        return method_43470(string);
    }

    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }
}

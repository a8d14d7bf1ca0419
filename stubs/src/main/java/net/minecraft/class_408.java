// Stand-in for Minecraft 1.20.1's ChatScreen: open while the player types in chat.
package net.minecraft;

public class class_408 extends class_437 {
    public class_408(String originalChatText) {
        // originalChatText is ignored, unlike Minecraft.
        super(class_2561.method_43470("Chat"));
    }
}

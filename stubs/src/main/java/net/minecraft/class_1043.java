// Stand-in for Minecraft 1.20.1's NativeImageBackedTexture: uploading copies the image, as the GPU would hold it.
package net.minecraft;

public class class_1043 extends class_1044 {
    private final class_1011 image;
    private class_1011 uploaded;

    public class_1043(class_1011 image) {
        this.image = image;
    }

    public class_1011 method_4525() {
        return image;
    }

    public void method_4524() {
        uploaded = image.copy();
    }

    /** What the latest upload sent, or null before the first. */
    public class_1011 getUploaded() {
        return uploaded;
    }
}

// Stand-in for Minecraft's Window (net.minecraft.client.util.Window): a window handle and its GUI-scaled size.
package net.minecraft.client.util;

public class Window {
    private final long handle;
    private final int scaledWidth, scaledHeight;

    public Window(long handle, int scaledWidth, int scaledHeight) {
        this.handle = handle;
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    public long method_4490() { return handle; }
    public int getScaledWidth() { return scaledWidth; }
    public int getScaledHeight() { return scaledHeight; }
}

// Stand-in for Minecraft's StringHelper (net.minecraft.util.StringHelper): which characters may be typed into text.
package net.minecraft;

public final class class_3544 {
    private class_3544() {}

    public static boolean method_57175(char c) { return c != '\u00a7' && c >= ' ' && c != 127; }
}

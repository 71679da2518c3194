// Stand-in for Minecraft's ColorHelper (net.minecraft.util.math.ColorHelper): ARGB colour helpers.
package net.minecraft;

public final class class_9848 {
    private class_9848() {}

    public static int method_61317(float alpha) { return method_71346(alpha, 0xFFFFFF); }

    public static int method_71346(float alpha, int color) {
        return (Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f) << 24) | (color & 0xFFFFFF);
    }
}

// Stand-in for Minecraft's MathHelper (net.minecraft.util.math.MathHelper): clamp, floor and HSV colour maths.
package net.minecraft;

public final class class_3532 {
    private class_3532() {}

    public static int method_15340(int v, int min, int max) { return v < min ? min : Math.min(v, max); }
    public static int method_15357(double v) { int i = (int) v; return v < i ? i - 1 : i; }

    // h, s, v in 0..1; returns 0xRRGGBB.
    public static int method_15369(float h, float s, float v) {
        // Hue is wrapped into 0..1 first, so out-of-range hues never throw as they can in the real
        // helper.
        float h6 = (h - (float) Math.floor(h)) * 6f;
        int sector = (int) h6 % 6;
        float f = h6 - (int) h6, p = v * (1 - s), q = v * (1 - f * s), t = v * (1 - (1 - f) * s);
        float r, g, b;
        switch (sector) {
            case 0 -> { r = v; g = t; b = p; }
            case 1 -> { r = q; g = v; b = p; }
            case 2 -> { r = p; g = v; b = t; }
            case 3 -> { r = p; g = q; b = v; }
            case 4 -> { r = t; g = p; b = v; }
            default -> { r = v; g = p; b = q; }
        }
        return channel(r) << 16 | channel(g) << 8 | channel(b);
    }
    private static int channel(float c) { return method_15340((int) (c * 255f), 0, 255); }
}

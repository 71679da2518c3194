// Stand-in for Minecraft's Direction (net.minecraft.util.math.Direction): the six block faces and their offsets.
package net.minecraft;

import net.minecraft.util.StringIdentifiable;

public enum class_2350 implements StringIdentifiable {
    field_11033("down", 0, -1, 0), field_11036("up", 0, 1, 0), field_11043("north", 0, 0, -1),
    field_11035("south", 0, 0, 1), field_11039("west", -1, 0, 0), field_11034("east", 1, 0, 0);

    private final String name;
    private final int dx, dy, dz;

    class_2350(String name, int dx, int dy, int dz) { this.name = name; this.dx = dx; this.dy = dy; this.dz = dz; }

    public class_2350 method_10153() { return values()[ordinal() ^ 1]; }
    public int getOffsetX() { return dx; }
    public int getOffsetY() { return dy; }
    public int getOffsetZ() { return dz; }
    @Override public String asString() { return name; }
    @Override public String toString() { return name; }

    // Yaw 0 looks south, 90 west, 180 north, 270 east.
    public static class_2350 fromHorizontalDegrees(double yaw) {
        return new class_2350[]{field_11035, field_11039, field_11043, field_11034}[class_3532.method_15357(yaw / 90.0 + 0.5) & 3];
    }
    public static class_2350 getFacing(double x, double y, double z) {
        class_2350 best = field_11043;
        // Starting at negative infinity makes a zero vector give down here; vanilla starts at
        // Float.MIN_VALUE, so it returns north.
        double max = Double.NEGATIVE_INFINITY;
        for (class_2350 d : values()) {
            double dot = x * d.dx + y * d.dy + z * d.dz;
            if (dot > max) { max = dot; best = d; }
        }
        return best;
    }
}

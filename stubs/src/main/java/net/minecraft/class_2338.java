// Stand-in for Minecraft's BlockPos (net.minecraft.util.math.BlockPos): integer block position maths.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.List;

public class class_2338 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);
    /**
     * The codec reads and writes a list of exactly three ints, whereas Minecraft's BlockPos codec
     * is built on an int stream, which NBT stores as an int array.
     */
    public static final Codec<class_2338> field_25064 = Codec.INT.listOf().comapFlatMap(l -> l.size() == 3
            ? DataResult.success(new class_2338(l.get(0), l.get(1), l.get(2)))
            : DataResult.error(() -> "BlockPos needs 3 ints, got " + l), p -> List.of(p.x, p.y, p.z));
    private final int x, y, z;

    public class_2338(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public static class_2338 method_49638(class_243 v) { return new class_2338(class_3532.method_15357(v.field_1352), class_3532.method_15357(v.field_1351), class_3532.method_15357(v.field_1350)); }

    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }
    public class_2338 method_10084() { return new class_2338(x, y + 1, z); }
    public class_2338 method_10074() { return new class_2338(x, y - 1, z); }
    public class_2338 method_10093(class_2350 d) { return offset(d, 1); }
    public class_2338 offset(class_2350 d, int n) { return new class_2338(x + d.getOffsetX() * n, y + d.getOffsetY() * n, z + d.getOffsetZ() * n); }

    @Override public boolean equals(Object o) { return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z; }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    @Override public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}

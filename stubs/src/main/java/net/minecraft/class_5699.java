// Stand-in for Minecraft's Codecs (net.minecraft.util.dynamic.Codecs): extra codecs.
package net.minecraft;

import com.mojang.serialization.*;
import java.util.function.Function;

public final class class_5699 {
    private class_5699() {}

    private static final Function<Integer, DataResult<Integer>> POSITIVE =
            i -> i > 0 ? DataResult.success(i) : DataResult.error(() -> "Value must be positive: " + i);
    public static final Codec<Integer> field_33442 = Codec.INT.flatXmap(POSITIVE, POSITIVE);
}

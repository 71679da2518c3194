/*
 * Stores a block position as three int entries, x, y and z, and reads them back into a new
 * position.
 */
package com.zalnolia.androids.util;

import net.minecraft.class_2338;
import net.minecraft.class_2487;

public class NBTHelper {
    public static class_2487 encodeBlockPos(class_2338 pos) {
        class_2487 nbt = new class_2487();

        nbt.method_10569("x", pos.method_10263());
        nbt.method_10569("y", pos.method_10264());
        nbt.method_10569("z", pos.method_10260());

        return nbt;
    }

    public static class_2338 decodeBlockPos(class_2487 nbt) {
        // Missing entries fall back to -1, so an empty compound decodes as (-1, -1, -1).
        int x = nbt.method_68083("x", -1);
        int y = nbt.method_68083("y", -1);
        int z = nbt.method_68083("z", -1);

        return new class_2338(x, y, z);
    }
}

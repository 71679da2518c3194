// Stand-in for Minecraft's Util (net.minecraft.util.Util): small helpers.
package net.minecraft;

import java.util.function.Consumer;

public final class class_156 {
    private class_156() {}

    public static <T> T method_654(T object, Consumer<? super T> init) {
        init.accept(object);
        return object;
    }

    public static long method_658() { return System.nanoTime() / 1_000_000L; }

    // Moves the cursor by delta code points (a surrogate pair counts as one), stopping at either end.
    public static int method_27761(String s, int cursor, int delta) {
        int c = Math.max(0, Math.min(cursor, s.length()));
        for (int n = Math.abs(delta); n > 0 && (delta > 0 ? c < s.length() : c > 0); n--) c = s.offsetByCodePoints(c, delta > 0 ? 1 : -1);
        return c;
    }
}

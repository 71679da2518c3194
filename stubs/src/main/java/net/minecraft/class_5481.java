// Stand-in for Minecraft's OrderedText (net.minecraft.text.OrderedText): a styled run of characters ready to draw.
package net.minecraft;

public interface class_5481 {
    String asString();

    static class_5481 method_30747(String s, class_2583 style) {
        return new class_5481() {
            public String asString() { return s; }
            @Override public String toString() { return s; }
        };
    }
}

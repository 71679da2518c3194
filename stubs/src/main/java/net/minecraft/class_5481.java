// Stand-in for Minecraft's OrderedText (net.minecraft.text.OrderedText): a styled run of characters ready to draw.
package net.minecraft;

public interface class_5481 {
    String asString();
    default class_2583 getStyle() { return class_2583.field_24360; }

    static class_5481 method_30747(String s, class_2583 style) {
        return new class_5481() {
            public String asString() { return s; }
            public class_2583 getStyle() { return style; }
            @Override public String toString() { return s; }
        };
    }
}

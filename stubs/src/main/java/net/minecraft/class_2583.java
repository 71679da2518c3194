// Stand-in for Minecraft's Style (net.minecraft.text.Style): immutable text colour and italic flag.
package net.minecraft;

import java.util.Objects;

/**
 * Keeps only a colour and an italic flag, unlike Minecraft's Style, which also holds bold,
 * underline, strikethrough, click and hover data.
 */
public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null);
    private final class_124 color;
    private final Boolean italic;

    private class_2583(class_124 color, Boolean italic) { this.color = color; this.italic = italic; }

    public class_2583 method_10977(class_124 c) { return new class_2583(c, italic); }
    public class_2583 method_10978(Boolean i) { return new class_2583(color, i); }
    public boolean isEmpty() { return this.equals(field_24360); }
    // Unset values of this style are taken from parent.
    public class_2583 withParent(class_2583 parent) {
        return new class_2583(color != null ? color : parent.color, italic != null ? italic : parent.italic);
    }

    @Override public boolean equals(Object o) { return o instanceof class_2583 s && s.color == color && Objects.equals(s.italic, italic); }
    @Override public int hashCode() { return Objects.hash(color, italic); }
}

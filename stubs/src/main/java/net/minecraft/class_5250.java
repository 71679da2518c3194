// Stand-in for Minecraft's MutableText (net.minecraft.text.MutableText): the one Text implementation (content and style).
package net.minecraft;

import java.util.*;
import java.util.function.UnaryOperator;
import net.minecraft.util.Language;

/**
 * Content here can only be a literal, a translation key with arguments, or empty, whereas
 * Minecraft's MutableText also holds keybind, score, selector and NBT content.
 */
public class class_5250 implements class_2561 {
    private final String literal, key;
    private final Object[] args;
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, Object[] args) { this.literal = literal; this.key = key; this.args = args; }

    public class_5250 method_27694(UnaryOperator<class_2583> f) { style = f.apply(style); return this; }
    public class_5250 setStyle(class_2583 s) { style = s; return this; }

    @Override public String getString() { return literal != null ? literal : key != null ? Language.translate(key, args) : ""; }
    @Override public String method_54160() { return literal != null && style.isEmpty() ? literal : null; }
    @Override public class_5481 method_30937() { return class_5481.method_30747(getString(), style); }
    // The content with this style set over outer (one text: no siblings exist in the stand-in).
    @Override public List<class_2561> method_36136(class_2583 outer) {
        String c = getString();
        return c.isEmpty() ? new ArrayList<>() : new ArrayList<>(List.of(class_2561.method_43470(c).setStyle(style.withParent(outer))));
    }

    @Override public boolean equals(Object o) {
        return o instanceof class_5250 t && Objects.equals(literal, t.literal) && Objects.equals(key, t.key)
                && Arrays.equals(args, t.args) && style.equals(t.style);
    }
    @Override public int hashCode() { return Objects.hash(literal, key, Arrays.hashCode(args), style); }
    @Override public String toString() { return (literal != null ? "literal{" + literal : key != null ? "translation{" + key : "empty{") + "}"; }
}

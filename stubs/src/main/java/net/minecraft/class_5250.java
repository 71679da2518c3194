// Stand-in for Minecraft's MutableText (net.minecraft.text.MutableText): the one Text implementation (content, style, siblings).
package net.minecraft;

import java.util.*;
import java.util.function.UnaryOperator;
import net.minecraft.util.Language;

public class class_5250 implements class_2561 {
    private final String literal, key;
    private final Object[] args;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key, Object[] args) { this.literal = literal; this.key = key; this.args = args; }

    public class_5250 method_27694(UnaryOperator<class_2583> f) { style = f.apply(style); return this; }
    public class_5250 setStyle(class_2583 s) { style = s; return this; }
    public class_5250 append(class_2561 t) { siblings.add(t); return this; }
    public class_5250 append(String s) { return append(class_2561.method_43470(s)); }

    public String getKey() { return key; }
    // This text's own content, without siblings.
    public String getContentString() { return literal != null ? literal : key != null ? Language.translate(key, args) : ""; }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(getContentString());
        for (class_2561 t : siblings) sb.append(t.getString());
        return sb.toString();
    }
    @Override public String method_54160() { return literal != null && siblings.isEmpty() && style.isEmpty() ? literal : null; }
    @Override public class_2583 getStyle() { return style; }
    @Override public List<class_2561> getSiblings() { return siblings; }
    @Override public class_5481 method_30937() { return class_5481.method_30747(getString(), style); }
    @Override public List<class_2561> method_36136(class_2583 outer) {
        List<class_2561> out = new ArrayList<>();
        collect(out, outer);
        return out;
    }
    private void collect(List<class_2561> out, class_2583 parent) {
        class_2583 s = style.withParent(parent);
        String c = getContentString();
        if (!c.isEmpty()) out.add(class_2561.method_43470(c).setStyle(s));
        for (class_2561 t : siblings) {
            if (t instanceof class_5250 m) m.collect(out, s);
            else out.add(class_2561.method_43470(t.getString()).setStyle(t.getStyle().withParent(s)));
        }
    }
    @Override public class_5250 copy() {
        class_5250 c = new class_5250(literal, key, args);
        c.style = style;
        c.siblings.addAll(siblings);
        return c;
    }

    @Override public boolean equals(Object o) {
        return o instanceof class_5250 t && Objects.equals(literal, t.literal) && Objects.equals(key, t.key)
                && Arrays.equals(args, t.args) && style.equals(t.style) && siblings.equals(t.siblings);
    }
    @Override public int hashCode() { return Objects.hash(literal, key, Arrays.hashCode(args), style, siblings); }
    @Override public String toString() { return (literal != null ? "literal{" + literal : key != null ? "translation{" + key : "empty{") + "}" + (siblings.isEmpty() ? "" : siblings); }
}

// Stand-in for Fabric API's ItemVariant: an item plus its components, without a count (immutable).
package net.fabricmc.fabric.api.transfer.v1.item;

import net.minecraft.class_1799;

/**
 * Fabric API also builds variants from a bare item and exposes the item and its components; this
 * stub cannot.
 */
public final class ItemVariant {
    private static final ItemVariant BLANK = new ItemVariant(class_1799.field_8037);
    private final class_1799 stack; // count 1, never handed out

    private ItemVariant(class_1799 stack) { this.stack = stack; }

    public static ItemVariant of(class_1799 stack) {
        if (stack.method_7960()) return BLANK;
        class_1799 one = stack.method_7972();
        one.method_7939(1);
        return new ItemVariant(one);
    }

    public boolean isBlank() { return stack.method_7960(); }

    public boolean matches(class_1799 other) {
        return isBlank() ? other.method_7960() : !other.method_7960() && class_1799.method_31577(stack, other);
    }

    public class_1799 toStack(int count) {
        if (isBlank() || count <= 0) return class_1799.field_8037;
        class_1799 s = stack.method_7972();
        s.method_7939(count);
        return s;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof ItemVariant v && (isBlank() ? v.isBlank() : v.matches(stack));
    }

    @Override public int hashCode() { return isBlank() ? 0 : stack.method_7909().hashCode(); }

    @Override public String toString() { return isBlank() ? "ItemVariant{blank}" : "ItemVariant{" + stack + "}"; }
}

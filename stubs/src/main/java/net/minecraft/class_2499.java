// Stand-in for Minecraft's NbtList (net.minecraft.nbt.NbtList): NBT list (type 9); mixed element types are written wrapped in compounds.
package net.minecraft;

import java.io.*;
import java.util.*;

public class class_2499 extends java.util.AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();

    public byte getType() { return 9; }
    public void write(DataOutput out) throws IOException {
        byte t = items.isEmpty() ? 0 : items.get(0).getType();
        boolean mixed = items.stream().anyMatch(e -> e.getType() != t);
        out.writeByte(mixed ? 10 : t);
        out.writeInt(items.size());
        for (class_2520 e : items) {
            // Only non-compound elements are wrapped here, whereas Minecraft's NbtList also wraps
            // a compound whose single key is the empty string, so that it reads back unchanged.
            if (mixed && !(e instanceof class_2487)) {
                class_2487 w = new class_2487();
                w.method_10566("", e);
                e = w;
            }
            e.write(out);
        }
    }
    public class_2499 copy() {
        class_2499 l = new class_2499();
        for (class_2520 e : items) l.items.add(e.copy());
        return l;
    }

    public class_2520 get(int i) { return items.get(i); }
    public int size() { return items.size(); }
    public class_2520 set(int i, class_2520 e) { return items.set(i, check(e)); }
    public void add(int i, class_2520 e) { items.add(i, check(e)); }
    public class_2520 remove(int i) { return items.remove(i); }
    private static class_2520 check(class_2520 e) {
        if (e == null || e.getType() == 0) throw new IllegalArgumentException("Cannot add " + e + " to a list");
        return e;
    }

    public class_2487 method_68582(int i) { return i >= 0 && i < items.size() && items.get(i) instanceof class_2487 c ? c : new class_2487(); }

    @Override public String toString() { return items.toString().replace(", ", ","); }
}

// Stand-in for Minecraft's NbtCompound (net.minecraft.nbt.NbtCompound): string-keyed NBT map (type 10).
package net.minecraft;

import java.io.*;
import java.util.*;
import net.minecraft.nbt.*;

public class class_2487 implements class_2520 {
    /**
     * Entries keep insertion order, so write and toString follow put order; vanilla backs
     * compounds with a HashMap, whose order is unspecified.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public byte getType() { return 10; }
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            // A type-0 entry is skipped here, while vanilla writes its 0 type byte, which readers
            // take as the compound's end.
            if (e.getValue().getType() == 0) continue;
            out.writeByte(e.getValue().getType());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }
    public class_2487 copy() {
        class_2487 c = new class_2487();
        entries.forEach((k, v) -> c.entries.put(k, v.copy()));
        return c;
    }

    public class_2520 method_10566(String key, class_2520 value) {
        if (value == null) throw new NullPointerException("Invalid null NBT value with key " + key);
        return entries.put(key, value);
    }
    public void method_10567(String key, byte value) { method_10566(key, NbtByte.of(value)); }
    public void method_10569(String key, int value) { method_10566(key, NbtInt.of(value)); }
    public void putLong(String key, long value) { method_10566(key, NbtLong.of(value)); }
    public void putString(String key, String value) { method_10566(key, NbtString.of(value)); }
    public void putBoolean(String key, boolean value) { method_10567(key, (byte) (value ? 1 : 0)); }

    public class_2520 method_10580(String key) { return entries.get(key); }
    public boolean method_10545(String key) { return entries.containsKey(key); }
    public int method_10546() { return entries.size(); }
    public Set<String> getKeys() { return entries.keySet(); }

    // Numeric getters accept any numeric tag; a missing key or another tag type gives the default.
    public int method_68083(String key, int def) { return entries.get(key) instanceof AbstractNbtNumber n ? n.intValue() : def; }
    public long getLong(String key, long def) { return entries.get(key) instanceof AbstractNbtNumber n ? n.longValue() : def; }
    public double getDouble(String key, double def) { return entries.get(key) instanceof AbstractNbtNumber n ? n.doubleValue() : def; }
    public boolean getBoolean(String key, boolean def) { return entries.get(key) instanceof AbstractNbtNumber n ? n.intValue() != 0 : def; }
    public String getString(String key, String def) { return entries.get(key) instanceof NbtString s ? s.value() : def; }
    public class_2487 method_68568(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }
    public class_2499 method_68569(String key) { return entries.get(key) instanceof class_2499 l ? l : new class_2499(); }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && entries.equals(c.entries); }
    @Override public int hashCode() { return entries.hashCode(); }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        entries.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "")
                .append(k.matches("[A-Za-z0-9._+-]+") ? k : NbtString.quote(k)).append(':').append(v));
        return sb.append('}').toString();
    }
}

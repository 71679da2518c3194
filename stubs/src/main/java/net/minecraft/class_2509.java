// Stand-in for Minecraft's NbtOps (net.minecraft.nbt.NbtOps): DynamicOps over NBT; booleans are bytes, numbers keep their type.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import java.util.stream.Stream;
import net.minecraft.nbt.*;

public class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    protected class_2509() {}

    public class_2520 empty() { return NbtEnd.INSTANCE; }
    public class_2520 createNumeric(Number n) {
        if (n instanceof Byte b) return NbtByte.of(b);
        // In this stub a Short becomes an NbtInt, also through the default createShort, which
        // calls createNumeric; Minecraft's NbtOps stores a short as an NbtShort.
        if (n instanceof Integer || n instanceof Short) return NbtInt.of(n.intValue());
        if (n instanceof Long l) return NbtLong.of(l);
        if (n instanceof Float f) return NbtFloat.of(f);
        return NbtDouble.of(n.doubleValue());
    }
    public class_2520 createBoolean(boolean b) { return NbtByte.of((byte) (b ? 1 : 0)); }
    public class_2520 createString(String s) { return NbtString.of(s); }
    public class_2520 createList(Stream<class_2520> elements) {
        class_2499 l = new class_2499();
        elements.filter(e -> e.getType() != 0).forEach(l::add);
        return l;
    }
    public class_2520 createMap(Stream<Pair<class_2520, class_2520>> entries) {
        class_2487 c = new class_2487();
        entries.forEach(p -> {
            if (!(p.getFirst() instanceof NbtString k)) throw new IllegalArgumentException("NBT map key is not a string: " + p.getFirst());
            if (p.getSecond().getType() != 0) c.method_10566(k.value(), p.getSecond());
        });
        return c;
    }

    public DataResult<Number> getNumberValue(class_2520 in) {
        return in instanceof AbstractNbtNumber n ? DataResult.success(n.numberValue()) : DataResult.error(() -> "Not a number: " + in);
    }
    public DataResult<String> getStringValue(class_2520 in) {
        return in instanceof NbtString s ? DataResult.success(s.value()) : DataResult.error(() -> "Not a string: " + in);
    }
    public DataResult<Stream<class_2520>> getStream(class_2520 in) {
        return in instanceof class_2499 l ? DataResult.success(l.stream()) : DataResult.error(() -> "Not a list: " + in);
    }
    public DataResult<Stream<Pair<class_2520, class_2520>>> getMapValues(class_2520 in) {
        return in instanceof class_2487 c
                ? DataResult.success(c.getKeys().stream().map(k -> Pair.of((class_2520) NbtString.of(k), c.method_10580(k))))
                : DataResult.error(() -> "Not a map: " + in);
    }
    @Override public String toString() { return "NBT"; }
}

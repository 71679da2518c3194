// Stand-in for Minecraft's ItemStack (net.minecraft.item.ItemStack): item, count and data components (item defaults plus per-stack changes).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import java.util.stream.Stream;

public final class class_1799 {
    private static final Object REMOVED = new Object();
    public static final class_1799 field_8037 = new class_1799(null, 0, Map.of());

    static final Codec<class_1792> ITEM_CODEC = class_2960.CODEC.comapFlatMap(id -> class_7923.field_41178.containsId(id)
            ? DataResult.success(class_7923.field_41178.method_63535(id)) : DataResult.error(() -> "Unknown item " + id), i -> class_7923.field_41178.method_10221(i));
    // Component changes as {"ns:id": value, "!ns:id": {}} (a leading "!" marks a removed default).
    static final Codec<Map<class_9331<?>, Object>> CHANGES_CODEC = new Codec<>() {
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encode(Map<class_9331<?>, Object> in, DynamicOps<T> ops, T prefix) {
            RecordBuilder<T> b = ops.mapBuilder();
            in.forEach((type, v) -> {
                class_2960 id = class_7923.field_49658.method_10221(type);
                if (id != null && type.getCodec() != null)
                    if (v == REMOVED) b.add("!" + id, ops.createMap(Stream.empty()));
                    else b.add(id.toString(), ((Codec<Object>) type.getCodec()).encodeStart(ops, v));
            });
            return b.build(prefix);
        }
        public <T> DataResult<Pair<Map<class_9331<?>, Object>, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getMapValues(input).flatMap(entries -> {
                Map<class_9331<?>, Object> m = new LinkedHashMap<>();
                for (Pair<T, T> p : (Iterable<Pair<T, T>>) entries::iterator) {
                    String k = ops.getStringValue(p.getFirst()).result().orElse("");
                    class_2960 id = class_2960.method_12829(k.startsWith("!") ? k.substring(1) : k);
                    class_9331<?> type = id == null ? null : class_7923.field_49658.method_63535(id);
                    DataResult<?> v = type == null || type.getCodec() == null ? DataResult.error(() -> "Unknown component " + k)
                            : k.startsWith("!") ? DataResult.success(REMOVED) : type.getCodec().parse(ops, p.getSecond());
                    if (v.result().isEmpty()) return DataResult.error(() -> "Bad component " + k + ": " + v);
                    m.put(type, v.result().get());
                }
                return DataResult.success(Pair.of(m, ops.empty()));
            });
        }
    };
    /**
     * Count has no bounds in this stub. Minecraft's stack codec accepts only counts from 1 to 99
     * and rejects air as an id.
     */
    public static final MapCodec<class_1799> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            ITEM_CODEC.fieldOf("id").forGetter(class_1799::method_7909),
            Codec.INT.optionalFieldOf("count", 1).forGetter(class_1799::method_7947),
            CHANGES_CODEC.optionalFieldOf("components", Map.of()).forGetter(s -> s.changes)
    ).apply(i, class_1799::new));
    public static final Codec<class_1799> field_24671 = MAP_CODEC.codec();

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> changes;

    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) { this(item == null ? null : item.method_8389(), count, Map.of()); }
    private class_1799(class_1792 item, int count, Map<class_9331<?>, Object> changes) {
        this.item = item; this.count = count; this.changes = new LinkedHashMap<>(changes);
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int n) { if (this != field_8037) count = n; }
    public void method_7933(int n) { method_7939(count + n); }
    public void method_7934(int n) { method_7939(count - n); }
    public void method_57008(int n, class_1309 entity) { if (!(entity instanceof class_1657 p && p.method_68878())) method_7934(n); }
    public boolean method_31574(class_1792 i) { return method_7909() == i; }
    public int method_7914() { Integer n = method_58694(class_9334.field_50071); return n == null ? 1 : n; }

    public class_1799 method_7972() { return method_7960() ? field_8037 : new class_1799(item, count, changes); }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_31574(b.method_7909()) && (a.method_7960() && b.method_7960() || a.getComponents().equals(b.getComponents()));
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) {
        // As in the game, an empty stack (count 0 included) shows no components.
        if (method_7960()) return null;
        if (changes.containsKey(type)) { Object v = changes.get(type); return v == REMOVED ? null : (T) v; }
        return item == null ? null : item.getDefaultComponents().get(type);
    }
    public boolean method_57826(class_9331<?> type) { return method_58694(type) != null; }
    public <T> T method_57379(class_9331<T> type, T value) {
        if (value == null) return method_57381(type);
        T old = method_58694(type);
        if (this == field_8037) return old;
        if (item != null && Objects.equals(item.getDefaultComponents().get(type), value)) changes.remove(type);
        else changes.put(type, value);
        return old;
    }
    public <T> T method_57381(class_9331<? extends T> type) {
        T old = method_58694(type);
        if (this == field_8037) return old;
        if (item != null && item.getDefaultComponents().contains(type)) changes.put(type, REMOVED); else changes.remove(type);
        return old;
    }
    // Item defaults merged with this stack's changes.
    public class_9323 getComponents() {
        Map<class_9331<?>, Object> m = new LinkedHashMap<>(item == null ? Map.of() : item.getDefaultComponents().asMap());
        changes.forEach((k, v) -> { if (v == REMOVED) m.remove(k); else m.put(k, v); });
        return new class_9323(m);
    }

    public class_2561 method_7964() {
        class_2561 n = method_58694(class_9334.field_49631);
        if (n == null) n = method_58694(class_9334.field_50239);
        return n != null ? n : method_7909().getName();
    }

    @Override public String toString() { return method_7947() + " " + method_7909(); }
}

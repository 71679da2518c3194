// Stand-in for Minecraft's BlockState (net.minecraft.block.BlockState): a block with one value for each of its properties.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.state.property.Property;

/**
 * Holds only its block and property values, unlike Minecraft's BlockState, which also caches
 * per-state data such as luminance and shapes.
 */
public final class class_2680 {
    private final class_2248 block;
    private final Map<Property<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }

    public <T extends Comparable<T>> T method_11654(Property<T> p) {
        Comparable<?> v = values.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + block);
        return p.getType().cast(v);
    }
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(Property<T> p, V value) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + block);
        if (!p.getValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + p.getName() + " to " + value + " on " + block);
        if (values.get(p).equals(value)) return this;
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(p, value);
        return block.field_10647.lookup(m);
    }

    public class_2248 method_26204() { return block; }
    public boolean method_27852(class_2248 b) { return block == b; }
    public boolean method_26215() { return block.settings.air; }
    public boolean method_45474() { return block.settings.replaceable; }
    public boolean method_26166(class_1750 ctx) { return block.method_9616(this, ctx); }
    public class_265 method_26220(class_1922 world, class_2338 pos) { return block.getCollisionShape(this, world, pos, class_3726.absent()); }
    public class_265 getOutlineShape(class_1922 world, class_2338 pos) { return block.method_9530(this, world, pos, class_3726.absent()); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public String toString() {
        if (values.isEmpty()) return block.toString();
        return block + values.entrySet().stream().map(e -> e.getKey().getName() + "=" + ((Property) e.getKey()).name((Comparable) e.getValue()))
                .collect(Collectors.joining(",", "[", "]"));
    }
}

// Stand-in for Minecraft's ComponentMap (net.minecraft.component.ComponentMap): an immutable set of component values.
package net.minecraft;

import java.util.*;

public final class class_9323 {
    private final Map<class_9331<?>, Object> values;

    class_9323(Map<class_9331<?>, Object> values) { this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values)); }

    public static Builder method_57827() { return new Builder(); }

    @SuppressWarnings("unchecked")
    public <T> T get(class_9331<? extends T> type) { return (T) values.get(type); }
    public boolean contains(class_9331<?> type) { return values.containsKey(type); }
    Map<class_9331<?>, Object> asMap() { return values; }

    @Override public boolean equals(Object o) { return o instanceof class_9323 m && values.equals(m.values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }

    public static final class Builder {
        private final Map<class_9331<?>, Object> values = new LinkedHashMap<>();

        public <T> Builder method_57840(class_9331<T> type, T value) {
            if (value == null) values.remove(type); else values.put(type, value);
            return this;
        }
        public class_9323 method_57838() { return new class_9323(values); }
    }
}

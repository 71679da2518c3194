// Stand-in for Minecraft's Registry (net.minecraft.registry.Registry): id <-> value maps kept in registration order.
package net.minecraft;

import java.util.*;
import java.util.function.Supplier;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final Supplier<T> defaultValue;
    private Runnable bootstrap;

    // bootstrap loads the vanilla content of this registry before the first lookup; defaultValue answers unknown ids.
    public class_2378(class_5321<class_2378<T>> key, Supplier<T> defaultValue, Runnable bootstrap) {
        this.key = key; this.defaultValue = defaultValue; this.bootstrap = bootstrap;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) { return registry.add(id, value); }
    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) { return registry.add(key.getValue(), value); }

    /**
     * Registries never freeze here, so values can be added at any time; vanilla rejects
     * registration into a frozen registry.
     */
    private synchronized <E extends T> E add(class_2960 id, E value) {
        Objects.requireNonNull(value, "value");
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in registry " + key.getValue());
        if (ids.containsKey(value)) throw new IllegalStateException("Value registered twice in " + key.getValue() + ": " + id);
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    private void boot() {
        Runnable r = bootstrap;
        if (r != null) { bootstrap = null; r.run(); }
    }

    /**
     * An unregistered value gives null even with a defaultValue, while a vanilla defaulted
     * registry returns the default id.
     */
    public class_2960 method_10221(T value) { boot(); return ids.get(value); }
    public T method_63535(class_2960 id) {
        boot();
        T v = id == null ? null : byId.get(id);
        return v != null || defaultValue == null ? v : defaultValue.get();
    }

    public boolean containsId(class_2960 id) { boot(); return byId.containsKey(id); }
    public Set<class_2960> getIds() { boot(); return Collections.unmodifiableSet(byId.keySet()); }
    @Override public Iterator<T> iterator() { boot(); return Collections.unmodifiableCollection(byId.values()).iterator(); }
    @Override public String toString() { return "Registry[" + key.getValue() + "]"; }
}

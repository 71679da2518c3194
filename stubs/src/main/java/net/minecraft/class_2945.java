// Stand-in for Minecraft's DataTracker (net.minecraft.entity.data.DataTracker): per-entity tracked values with per-class ids.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class class_2945 {
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();
    private final class_1297 trackedEntity;
    private final Entry<?>[] entries;

    private class_2945(class_1297 entity, Entry<?>[] entries) {
        this.trackedEntity = entity;
        this.entries = entries;
    }

    // Ids continue after the highest id of the nearest superclass that registered data.
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        synchronized (LAST_IDS) {
            int id = 0;
            for (Class<?> c = entityClass; c != null; c = c.getSuperclass()) {
                Integer last = LAST_IDS.get(c);
                if (last != null) { id = last + 1; break; }
            }
            // No id limit is checked in this stub; Minecraft throws once an id would exceed 254.
            LAST_IDS.put(entityClass, id);
            return handler.create(id);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> Entry<T> entry(class_2940<T> key) {
        Entry<?> e = key.id() < entries.length ? entries[key.id()] : null;
        if (e == null) throw new IllegalArgumentException("Tracked data " + key.id() + " is not defined for " + trackedEntity.getClass().getName());
        return (Entry<T>) e;
    }

    public <T> T method_12789(class_2940<T> key) { return entry(key).value; }

    public <T> void method_12778(class_2940<T> key, T value) { method_49743(key, value, false); }

    public <T> void method_49743(class_2940<T> key, T value, boolean force) {
        Entry<T> e = entry(key);
        // Only stores the value in this stub; in Minecraft, a change also marks the entry dirty
        // for syncing and calls the entity's onTrackedDataSet.
        if (force || !Objects.equals(value, e.value)) e.value = value;
    }

    static final class Entry<T> {
        T value;

        Entry(T value) { this.value = value; }
    }

    public static class class_9222 {
        private final class_1297 entity;
        private final Map<Integer, Entry<?>> entries = new HashMap<>();

        public class_9222(class_1297 entity) { this.entity = entity; }

        public <T> class_9222 method_56912(class_2940<T> key, T value) {
            if (entries.containsKey(key.id())) throw new IllegalArgumentException("Duplicate tracked data id " + key.id());
            entries.put(key.id(), new Entry<>(value));
            return this;
        }

        public class_2945 build() {
            int size = entries.keySet().stream().mapToInt(i -> i + 1).max().orElse(0);
            Entry<?>[] arr = new Entry<?>[size];
            for (int i = 0; i < size; i++) {
                arr[i] = entries.get(i);
                if (arr[i] == null) throw new IllegalStateException(entity.getClass().getName() + " has not defined tracked data " + i);
            }
            return new class_2945(entity, arr);
        }
    }
}

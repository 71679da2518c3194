// Stand-in for Fabric API's ItemApiLookup: finds an API for an item stack through its fallback providers.
package net.fabricmc.fabric.api.lookup.v1.item;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

public final class ItemApiLookup<A, C> {
    private static final Map<class_2960, ItemApiLookup<?, ?>> LOOKUPS = new ConcurrentHashMap<>();
    private final Class<A> apiClass;
    private final Class<C> contextClass;
    private final List<ItemApiProvider<A, C>> fallbacks = new CopyOnWriteArrayList<>();

    private ItemApiLookup(Class<A> apiClass, Class<C> contextClass) {
        this.apiClass = apiClass;
        this.contextClass = contextClass;
    }

    @SuppressWarnings("unchecked")
    public static <A, C> ItemApiLookup<A, C> get(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        ItemApiLookup<?, ?> l = LOOKUPS.computeIfAbsent(id, k -> new ItemApiLookup<>(apiClass, contextClass));
        if (l.apiClass != apiClass || l.contextClass != contextClass)
            throw new IllegalArgumentException("Lookup " + id + " already exists with different classes");
        return (ItemApiLookup<A, C>) l;
    }

    /**
     * Fabric API also registers providers per item and asks them before fallbacks; this stub has
     * fallbacks only.
     */
    public void registerFallback(ItemApiProvider<A, C> provider) { fallbacks.add(provider); }

    public A find(class_1799 stack, C context) {
        for (ItemApiProvider<A, C> f : fallbacks) {
            A a = f.find(stack, context);
            if (a != null) return a;
        }
        return null;
    }

    @FunctionalInterface
    public interface ItemApiProvider<A, C> {
        A find(class_1799 stack, C context);
    }
}

// Stand-in for Minecraft's DefaultAttributeRegistry (net.minecraft.entity.attribute.DefaultAttributeRegistry): default attributes per entity type.
package net.minecraft.entity.attribute;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_1299;

public final class DefaultAttributeRegistry {
    private static final Map<class_1299<?>, DefaultAttributeContainer> REGISTRY = new ConcurrentHashMap<>();

    private DefaultAttributeRegistry() {}

    /**
     * The table here starts empty and only put fills it; Minecraft's class holds a fixed table and
     * has no put method.
     */
    public static void put(class_1299<?> type, DefaultAttributeContainer container) { REGISTRY.put(type, container); }

    public static DefaultAttributeContainer get(class_1299<?> type) { return REGISTRY.get(type); }
}

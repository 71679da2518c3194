// Stand-in for Cardinal Components API's ComponentRegistry: one ComponentKey per component id.
package org.ladysnake.cca.api.v3.component;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_2960;

public final class ComponentRegistry {
    private static final Map<class_2960, ComponentKey<?>> KEYS = new LinkedHashMap<>();

    private ComponentRegistry() {}

    @SuppressWarnings("unchecked")
    public static synchronized <C extends Component> ComponentKey<C> getOrCreate(class_2960 id, Class<C> componentClass) {
        // Any id gets a key here; Cardinal Components API refuses ids not declared in mod
        // metadata.
        ComponentKey<?> key = KEYS.computeIfAbsent(id, k -> new ComponentKey<>(id, componentClass));
        if (key.getComponentClass() != componentClass)
            throw new IllegalStateException("Component " + id + " was registered with " + key.getComponentClass().getName());
        return (ComponentKey<C>) key;
    }

    public static synchronized ComponentKey<?> get(class_2960 id) { return KEYS.get(id); }
}

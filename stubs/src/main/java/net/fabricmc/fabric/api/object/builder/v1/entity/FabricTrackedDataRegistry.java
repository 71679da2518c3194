// Stand-in for Fabric API's FabricTrackedDataRegistry: custom tracked-data handlers by id.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_2941;
import net.minecraft.class_2960;

public final class FabricTrackedDataRegistry {
    private static final Map<class_2960, class_2941<?>> HANDLERS = new LinkedHashMap<>();

    private FabricTrackedDataRegistry() {}

    public static synchronized void register(class_2960 id, class_2941<?> handler) {
        class_2941<?> old = HANDLERS.putIfAbsent(id, handler);
        if (old != null && old != handler) throw new IllegalArgumentException("Tracked data handler " + id + " is already registered");
    }

    // Host: the handler registered under id, or null.
    public static synchronized class_2941<?> get(class_2960 id) { return HANDLERS.get(id); }
}

// Stand-in for Fabric API's ArmorRenderer: custom renderers for worn items, by item.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_10034;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;

@FunctionalInterface
public interface ArmorRenderer {
    void render(class_4587 matrices, class_4597 vertexConsumers, class_1799 stack, class_10034 entityState,
            class_1304 slot, int light, class_572<class_10034> contextModel);

    /**
     * Registering with no items at all does nothing in this stub, while Fabric API throws an
     * IllegalArgumentException.
     */
    static void register(ArmorRenderer renderer, class_1935... items) {
        for (class_1935 item : items) {
            if (Store.RENDERERS.putIfAbsent(item.method_8389(), renderer) != null)
                throw new IllegalArgumentException("Custom armor renderer already exists for " + item.method_8389());
        }
    }

    // Host: the renderer registered for the item, or null.
    static ArmorRenderer getRenderer(class_1792 item) { return Store.RENDERERS.get(item); }

    final class Store {
        private Store() {}
        private static final Map<class_1792, ArmorRenderer> RENDERERS = new ConcurrentHashMap<>();
    }
}

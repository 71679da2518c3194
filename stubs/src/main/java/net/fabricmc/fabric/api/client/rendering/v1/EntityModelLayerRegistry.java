// Stand-in for Fabric API's EntityModelLayerRegistry: model data providers by model layer.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_5601;
import net.minecraft.class_5607;

public final class EntityModelLayerRegistry {
    private static final Map<class_5601, TexturedModelDataProvider> PROVIDERS = new ConcurrentHashMap<>();

    private EntityModelLayerRegistry() {}

    public static void registerModelLayer(class_5601 layer, TexturedModelDataProvider provider) {
        PROVIDERS.put(layer, provider);
    }

    // Host: the layer's model data, freshly built by its provider, or null when none is registered.
    public static class_5607 getModelData(class_5601 layer) {
        TexturedModelDataProvider p = PROVIDERS.get(layer);
        return p == null ? null : p.createModelData();
    }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }
}

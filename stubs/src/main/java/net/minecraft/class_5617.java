// Stand-in for Minecraft's EntityRendererFactory (net.minecraft.client.render.entity.EntityRendererFactory): makes an entity renderer from a context.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.client.item.ItemModelManager;
import net.minecraft.client.render.entity.EntityRenderer;
import net.minecraft.client.render.entity.equipment.EquipmentRenderer;

/**
 * Each part lookup builds a new model from registered layer data instead of reading baked models.
 */
@FunctionalInterface
public interface class_5617<T extends class_1297> {
    EntityRenderer<T, ?> create(class_5618 context);

    class class_5618 {
        private final class_310 client;

        public class_5618(class_310 client) { this.client = client; }

        public class_630 method_32167(class_5601 layer) {
            class_5607 data = EntityModelLayerRegistry.getModelData(layer);
            if (data == null) throw new IllegalArgumentException("No model for layer " + layer);
            return data.createModel();
        }

        public EquipmentRenderer method_64072() { return client.getEquipmentRenderer(); }
        public class_776 method_43337() { return client.getBlockRenderManager(); }
        public ItemModelManager getItemModelManager() { return client.getItemModelManager(); }
    }
}

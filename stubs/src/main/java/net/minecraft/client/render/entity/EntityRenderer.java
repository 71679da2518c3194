// Stand-in for Minecraft's EntityRenderer (net.minecraft.client.render.entity.EntityRenderer): fills a render state from an entity and renders it.
package net.minecraft.client.render.entity;

import net.minecraft.class_1297;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.client.item.ItemModelManager;
import net.minecraft.client.render.entity.state.EntityRenderState;

public abstract class EntityRenderer<T extends class_1297, S extends EntityRenderState> {
    protected final ItemModelManager field_55298;

    protected EntityRenderer(class_5617.class_5618 context) { this.field_55298 = context.getItemModelManager(); }

    public abstract S method_55269();

    public void method_62355(T entity, S state, float tickDelta) {
        // Only the age is set here; the real method also copies position, size and more.
        state.field_53328 = entity.field_6012 + tickDelta;
    }

    public void method_4054(S state, class_4587 matrices, class_4597 vertexConsumers, int light) {}
}

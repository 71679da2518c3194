// Stand-in for Minecraft's FeatureRenderer (net.minecraft.client.render.entity.feature.FeatureRenderer): an extra layer drawn over an entity model.
package net.minecraft.client.render.entity.feature;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.client.render.entity.model.EntityModel;
import net.minecraft.client.render.entity.state.EntityRenderState;

public abstract class FeatureRenderer<S extends EntityRenderState, M extends EntityModel<? super S>> {
    private final FeatureRendererContext<S, M> context;

    public FeatureRenderer(FeatureRendererContext<S, M> context) { this.context = context; }

    public M getContextModel() { return context.getModel(); }

    public abstract void render(class_4587 matrices, class_4597 vertexConsumers, int light, S state, float limbAngle, float limbDistance);
}

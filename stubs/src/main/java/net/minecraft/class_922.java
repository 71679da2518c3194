// Stand-in for Minecraft's LivingEntityRenderer (net.minecraft.client.render.entity.LivingEntityRenderer): renders the model with its texture, then each feature.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.render.entity.EntityRenderer;
import net.minecraft.client.render.entity.feature.FeatureRenderer;
import net.minecraft.client.render.entity.feature.FeatureRendererContext;
import net.minecraft.client.render.entity.model.EntityModel;
import net.minecraft.client.render.entity.state.LivingEntityRenderState;
import org.joml.Quaternionf;

public abstract class class_922<T extends class_1309, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> implements FeatureRendererContext<S, M> {
    protected M model;
    protected final List<FeatureRenderer<S, M>> features = new ArrayList<>();

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    protected final boolean method_4046(FeatureRenderer<S, M> feature) { return features.add(feature); }

    @Override public M getModel() { return model; }

    public abstract class_2960 method_3885(S state);

    @Override
    public void method_62355(T entity, S state, float tickDelta) {
        super.method_62355(entity, state, tickDelta);
        // Only the body yaw is copied here, while the real renderer fills many more state fields.
        state.field_53446 = entity.field_6283;
    }

    @Override
    public void method_4054(S state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        matrices.method_22907(new Quaternionf().rotationY((float) Math.toRadians(180f - state.field_53446)));
        matrices.method_22905(-1f, -1f, 1f);
        matrices.method_22904(0, -1.501, 0);
        model.setAngles(state);
        // The overlay is fixed here, where the real renderer picks a hurt or death overlay.
        model.render(matrices, vertexConsumers.getBuffer(class_1921.getEntityCutoutNoCull(method_3885(state))), light, class_4608.field_21444);
        // Features get 0 for both angles, where the real renderer passes the head yaw and pitch.
        for (FeatureRenderer<S, M> f : features) f.render(matrices, vertexConsumers, light, state, 0f, 0f);
        matrices.method_22909();
        super.method_4054(state, matrices, vertexConsumers, light);
    }
}

// Stand-in for Minecraft's HeldItemFeatureRenderer (net.minecraft.client.render.entity.feature.HeldItemFeatureRenderer): renders the held stacks at the arms.
package net.minecraft;

import net.minecraft.client.render.entity.feature.FeatureRenderer;
import net.minecraft.client.render.entity.feature.FeatureRendererContext;
import net.minecraft.client.render.entity.model.EntityModel;

public class class_989<S extends class_10426, M extends EntityModel<S>> extends FeatureRenderer<S, M> {
    public class_989(FeatureRendererContext<S, M> context) { super(context); }

    @Override
    public void render(class_4587 matrices, class_4597 vertexConsumers, int light, S state, float limbAngle, float limbDistance) {
        renderItem(matrices, vertexConsumers, light, state.rightHandStack, "right_arm", class_811.THIRD_PERSON_RIGHT_HAND, -1);
        renderItem(matrices, vertexConsumers, light, state.leftHandStack, "left_arm", class_811.THIRD_PERSON_LEFT_HAND, 1);
    }

    private void renderItem(class_4587 matrices, class_4597 vertexConsumers, int light, class_1799 stack, String arm, class_811 mode, int side) {
        if (stack == null || stack.method_7960()) return;
        matrices.method_22903();
        class_630 root = getContextModel().getRootPart();
        if (root.hasChild(arm)) root.getChild(arm).method_22703(matrices);
        // Uses the real offset but skips the -90° X and 180° Y turns the real renderer applies
        // first.
        matrices.method_22904(side / 16.0, 0.125, -0.625);
        class_310.method_1551().method_1480().method_23178(stack, mode, light, class_4608.field_21444, matrices, vertexConsumers, null, 0);
        matrices.method_22909();
    }
}

// Stand-in for Minecraft's ArmorFeatureRenderer (net.minecraft.client.render.entity.feature.ArmorFeatureRenderer): draws worn armor, or a Fabric ArmorRenderer for the item.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.client.render.entity.equipment.EquipmentRenderer;
import net.minecraft.client.render.entity.feature.FeatureRenderer;
import net.minecraft.client.render.entity.feature.FeatureRendererContext;

public class class_970<S extends class_10034, M extends class_572<S>, A extends class_572<S>> extends FeatureRenderer<S, M> {
    private final A innerModel, outerModel;
    private final EquipmentRenderer equipmentRenderer;

    public class_970(FeatureRendererContext<S, M> context, A innerModel, A outerModel, EquipmentRenderer equipmentRenderer) {
        super(context);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
        this.equipmentRenderer = equipmentRenderer;
    }

    /**
     * Checks only the slot; the real check also needs the equippable to name an asset id.
     */
    public static boolean method_64081(class_1799 stack, class_1304 slot) {
        class_10192 equippable = stack.method_58694(class_9334.field_54196);
        return equippable != null && equippable.comp_3174() == slot;
    }

    @Override
    public void render(class_4587 matrices, class_4597 vertexConsumers, int light, S state, float limbAngle, float limbDistance) {
        renderArmor(matrices, vertexConsumers, state, state.field_53418, class_1304.field_6174, light);
        renderArmor(matrices, vertexConsumers, state, state.field_53419, class_1304.field_6172, light);
        renderArmor(matrices, vertexConsumers, state, state.field_53420, class_1304.field_6166, light);
        renderArmor(matrices, vertexConsumers, state, state.field_55309, class_1304.field_6169, light);
    }

    @SuppressWarnings("unchecked")
    private void renderArmor(class_4587 matrices, class_4597 vertexConsumers, S state, class_1799 stack, class_1304 slot, int light) {
        if (stack == null || stack.method_7960()) return;
        ArmorRenderer renderer = ArmorRenderer.getRenderer(stack.method_7909());
        if (renderer != null) {
            renderer.render(matrices, vertexConsumers, stack, state, slot, light, (class_572<class_10034>) (class_572<?>) getContextModel());
        } else if (method_64081(stack, slot)) {
            // The armor model is drawn without the real renderer's copying of the body pose and
            // hiding of other slots' parts.
            equipmentRenderer.render(slot == class_1304.field_6172 ? innerModel : outerModel, stack, matrices, vertexConsumers, light);
        }
    }
}

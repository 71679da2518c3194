package com.zalnolia.androids.client.armors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_10034;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_572;
import net.minecraft.class_811;
import net.minecraft.class_918;

/**
 * Draws the worn item on the head instead of an armor model. The early return for any slot but the
 * head comes before the push, so every push here is matched by the pop at the end.
 */
@Environment(EnvType.CLIENT)
public class ControllerHeadsetArmorRenderer implements ArmorRenderer {
    @Override
    public void render(class_4587 matrices, class_4597 vertexConsumers,
            class_1799 stack, class_10034 entity, class_1304 slot, int light,
            class_572<class_10034> contextModel) {
        if (slot != class_1304.field_6169) return; // only render on head
        matrices.method_22903(); // push matrix

        // 1. Transform to the head bone, which is parented by the body bone,
        // so this "automatically" applies body rotation and head rotation.
        contextModel.field_3398.method_22703(matrices);
        // This comes after the head-bone transform, so the 0.25 offset moves along the head's own
        // Y axis, not the world's.
        matrices.method_22904(0.0, -0.25, 0.0);

        // 2. Scale. This needs a bit of tuning, particularly height may have to be changed.
        float s = 0.65f;
        // Negating X and Y together is a 180 degree turn about Z plus a uniform scale by s, so the
        // item is turned, not mirrored.
        matrices.method_22905(-s, -s, s);

        // 3. Render the item as if it's a hat
        class_918 itemRenderer = class_310.method_1551().method_1480();
        itemRenderer.method_23178(
            stack, class_811.field_4316, light, class_4608.field_21444,
            matrices, vertexConsumers, null, 0);

        matrices.method_22909(); // pop matrix
    }
}

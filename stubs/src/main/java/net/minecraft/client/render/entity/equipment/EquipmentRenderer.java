// Stand-in for Minecraft's EquipmentRenderer (net.minecraft.client.render.entity.equipment.EquipmentRenderer): renders an armor model for a worn stack.
package net.minecraft.client.render.entity.equipment;

import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_7923;
import net.minecraft.client.render.entity.model.EntityModel;

public class EquipmentRenderer {
    public void render(EntityModel<?> model, class_1799 stack, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // The item's registry id serves as the texture, where the real renderer uses the
        // equippable's equipment asset layers.
        model.render(matrices, vertexConsumers.getBuffer(class_1921.getArmorCutoutNoCull(class_7923.field_41178.method_10221(stack.method_7909()))), light, class_4608.field_21444);
    }
}

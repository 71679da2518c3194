// Stand-in for Minecraft's BipedEntityModel (net.minecraft.client.render.entity.model.BipedEntityModel): the humanoid head/body/arms/legs model.
package net.minecraft;

import net.minecraft.client.model.ModelPartData;
import net.minecraft.client.render.entity.model.EntityModel;

/**
 * Only the head part is kept as a field, and the model data has no texture offsets, unlike
 * Minecraft's BipedEntityModel.
 */
public class class_572<S extends class_10034> extends EntityModel<S> {
    public final class_630 field_3398;

    public class_572(class_630 root) {
        super(root);
        this.field_3398 = root.getChild("head");
    }

    public static class_5609 method_32011(class_5605 dilation, float pivotOffsetY) {
        class_5609 data = new class_5609();
        ModelPartData root = data.getRoot();
        root.addChild("head", 0, pivotOffsetY, 0).cuboid(-4, -8, -4, 8, 8, 8, dilation)
                .addChild("hat", 0, 0, 0).cuboid(-4, -8, -4, 8, 8, 8, dilation.add(0.5f));
        root.addChild("body", 0, pivotOffsetY, 0).cuboid(-4, 0, -2, 8, 12, 4, dilation);
        root.addChild("right_arm", -5, 2 + pivotOffsetY, 0).cuboid(-3, -2, -2, 4, 12, 4, dilation);
        root.addChild("left_arm", 5, 2 + pivotOffsetY, 0).cuboid(-1, -2, -2, 4, 12, 4, dilation);
        root.addChild("right_leg", -1.9f, 12 + pivotOffsetY, 0).cuboid(-2, 0, -2, 4, 12, 4, dilation);
        root.addChild("left_leg", 1.9f, 12 + pivotOffsetY, 0).cuboid(-2, 0, -2, 4, 12, 4, dilation);
        return data;
    }
}

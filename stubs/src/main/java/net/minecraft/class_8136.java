// Stand-in for Minecraft's ArmorEntityModel (net.minecraft.client.render.entity.model.ArmorEntityModel): a biped model used for armor layers.
package net.minecraft;

public class class_8136<S extends class_10034> extends class_572<S> {
    public class_8136(class_630 root) { super(root); }
}

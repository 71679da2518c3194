// Stand-in for Minecraft's BipedEntityRenderState (net.minecraft.client.render.entity.state.BipedEntityRenderState): the armor stacks.
package net.minecraft;

public class class_10034 extends class_10426 {
    public class_1799 field_55309 = class_1799.field_8037;
    public class_1799 field_53418 = class_1799.field_8037;
    public class_1799 field_53419 = class_1799.field_8037;
    public class_1799 field_53420 = class_1799.field_8037;
}

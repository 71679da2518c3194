// Stand-in for Minecraft's PlayerEntityRenderState (net.minecraft.client.render.entity.state.PlayerEntityRenderState).
package net.minecraft;

public class class_10055 extends class_10034 {
    public class_8685 field_53520;
    public class_2561 field_53525;
    public String field_53529;
    public boolean field_53543 = true;
}

// Stand-in for Minecraft's LivingEntityRenderState (net.minecraft.client.render.entity.state.LivingEntityRenderState).
package net.minecraft.client.render.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float field_53446;
}

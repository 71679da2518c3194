// Stand-in for Minecraft's EntityRenderState (net.minecraft.client.render.entity.state.EntityRenderState): what a renderer needs of an entity for one frame.
package net.minecraft.client.render.entity.state;

public class EntityRenderState {
    public float field_53328;
}

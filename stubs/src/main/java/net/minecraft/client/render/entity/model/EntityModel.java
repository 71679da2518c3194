// Stand-in for Minecraft's EntityModel (net.minecraft.client.render.entity.model.EntityModel): a model-part tree posed from a render state.
package net.minecraft.client.render.entity.model;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_630;
import net.minecraft.client.render.entity.state.EntityRenderState;

public abstract class EntityModel<S extends EntityRenderState> {
    protected final class_630 root;

    protected EntityModel(class_630 root) { this.root = root; }

    public class_630 getRootPart() { return root; }

    /**
     * Does nothing here; the real method resets every part to its default pose.
     */
    public void setAngles(S state) {}

    public void render(class_4587 matrices, class_4588 vertices, int light, int overlay) { root.render(matrices, vertices, light, overlay); }
}

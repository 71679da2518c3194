// Stand-in for Minecraft's BlockRenderManager (net.minecraft.client.render.block.BlockRenderManager): records each block state rendered as an entity part.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;

public class class_776 {
    public record RenderedBlock(class_2680 state, int light, Matrix4f position) {}

    public final List<RenderedBlock> rendered = new ArrayList<>();

    public void method_3353(class_2680 state, class_4587 matrices, class_4597 consumers, int light, int overlay) {
        rendered.add(new RenderedBlock(state, light, new Matrix4f(matrices.method_23760().method_23761())));
    }
}

// Stand-in for Minecraft's ItemRenderer (net.minecraft.client.render.item.ItemRenderer): records each item rendered in the world.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public class class_918 {
    public record RenderedItem(class_1799 stack, class_811 mode, int light, Matrix4f position) {}

    public final List<RenderedItem> rendered = new ArrayList<>();

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
                             class_4597 consumers, @Nullable class_1937 world, int seed) {
        // Only records a copy of the stack, mode, light and pose instead of drawing; overlay,
        // consumers, world and seed are ignored.
        if (!stack.method_7960()) rendered.add(new RenderedItem(stack.method_7972(), mode, light, new Matrix4f(matrices.method_23760().method_23761())));
    }
}

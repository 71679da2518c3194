// Stand-in for Minecraft's VertexConsumerProvider (net.minecraft.client.render.VertexConsumerProvider): a vertex consumer per render layer.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.render.BufferBuilder;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    // Host: a provider that keeps one recording buffer per layer for the frame.
    class Immediate implements class_4597 {
        public final Map<class_1921, BufferBuilder> buffers = new LinkedHashMap<>();

        @Override public BufferBuilder getBuffer(class_1921 layer) { return buffers.computeIfAbsent(layer, l -> new BufferBuilder()); }

        public List<BufferBuilder.Vertex> vertices(class_1921 layer) {
            BufferBuilder b = buffers.get(layer);
            return b == null ? List.of() : b.vertices;
        }
    }
}

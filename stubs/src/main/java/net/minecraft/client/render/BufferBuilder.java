// Stand-in for Minecraft's BufferBuilder (net.minecraft.client.render.BufferBuilder): a vertex consumer that keeps every vertex it gets.
package net.minecraft.client.render;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_4588;

public class BufferBuilder implements class_4588 {
    public static final class Vertex {
        public float x, y, z, u, v, normalX, normalY, normalZ;
        public int color = -1, light, overlay;
    }

    public final List<Vertex> vertices = new ArrayList<>();

    private Vertex last() {
        if (vertices.isEmpty()) throw new IllegalStateException("Not building a vertex");
        return vertices.get(vertices.size() - 1);
    }

    /**
     * Missing elements stay at white colour or zero here, while the real builder throws for a
     * required element that is unset.
     */
    @Override public class_4588 vertex(float x, float y, float z) {
        Vertex v = new Vertex();
        v.x = x; v.y = y; v.z = z;
        vertices.add(v);
        return this;
    }

    @Override public class_4588 color(int argb) { last().color = argb; return this; }
    @Override public class_4588 method_22913(float u, float v) { Vertex l = last(); l.u = u; l.v = v; return this; }
    @Override public class_4588 overlay(int overlay) { last().overlay = overlay; return this; }
    @Override public class_4588 method_60803(int light) { last().light = light; return this; }
    @Override public class_4588 normal(float x, float y, float z) { Vertex l = last(); l.normalX = x; l.normalY = y; l.normalZ = z; return this; }
}

// Stand-in for Minecraft's VertexConsumer (net.minecraft.client.render.VertexConsumer): receives vertices and their attributes.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface class_4588 {
    class_4588 vertex(float x, float y, float z);
    class_4588 color(int argb);
    class_4588 method_22913(float u, float v);
    class_4588 overlay(int overlay);
    class_4588 method_60803(int light);
    class_4588 normal(float x, float y, float z);

    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f p = matrix.transformPosition(x, y, z, new Vector3f());
        return vertex(p.x, p.y, p.z);
    }

    default class_4588 method_22915(float r, float g, float b, float a) {
        return color((int) (a * 255f) << 24 | (int) (r * 255f) << 16 | (int) (g * 255f) << 8 | (int) (b * 255f));
    }

    default class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        Vector3f n = entry.getNormalMatrix().transform(x, y, z, new Vector3f()).normalize();
        return normal(n.x, n.y, n.z);
    }
}

// Stand-in for Minecraft's ModelPart (net.minecraft.client.model.ModelPart): a posed box tree that emits its quads to a vertex consumer.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Every cuboid here draws six white faces, each spanning the full 0 to 1 texture range, whereas
 * Minecraft's ModelPart maps each face to its own texture-pixel rectangle.
 */
public final class class_630 {
    public record Cuboid(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {}

    private static final int[][] FACES = {{0, 4, 6, 2}, {1, 3, 7, 5}, {0, 1, 5, 4}, {2, 6, 7, 3}, {0, 2, 3, 1}, {4, 5, 7, 6}};
    private static final float[][] NORMALS = {{-1, 0, 0}, {1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}};
    private static final float[][] UV = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};

    public float pivotX, pivotY, pivotZ, pitch, yaw, roll;
    public float xScale = 1, yScale = 1, zScale = 1;
    public boolean visible = true;
    private final List<Cuboid> cuboids;
    private final Map<String, class_630> children;

    public class_630(List<Cuboid> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    public boolean hasChild(String name) { return children.containsKey(name); }

    public class_630 getChild(String name) {
        class_630 part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void method_22703(class_4587 matrices) {
        matrices.method_22904(pivotX / 16f, pivotY / 16f, pivotZ / 16f);
        if (pitch != 0 || yaw != 0 || roll != 0) matrices.method_22907(new Quaternionf().rotationZYX(roll, yaw, pitch));
        if (xScale != 1 || yScale != 1 || zScale != 1) matrices.method_22905(xScale, yScale, zScale);
    }

    public void render(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        if (!visible) return;
        matrices.method_22903();
        method_22703(matrices);
        class_4587.class_4665 entry = matrices.method_23760();
        Matrix4f pos = entry.method_23761();
        for (Cuboid c : cuboids) {
            float[] xs = {c.minX / 16f, c.maxX / 16f}, ys = {c.minY / 16f, c.maxY / 16f}, zs = {c.minZ / 16f, c.maxZ / 16f};
            for (int f = 0; f < 6; f++) {
                for (int k = 0; k < 4; k++) {
                    int corner = FACES[f][k];
                    vertices.method_22918(pos, xs[corner & 1], ys[corner >> 1 & 1], zs[corner >> 2 & 1]).color(-1)
                            .method_22913(UV[k][0], UV[k][1]).overlay(overlay).method_60803(light)
                            .method_60831(entry, NORMALS[f][0], NORMALS[f][1], NORMALS[f][2]);
                }
            }
        }
        for (class_630 child : children.values()) child.render(matrices, vertices, light, overlay);
        matrices.method_22909();
    }
}

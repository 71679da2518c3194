// Stand-in for Minecraft's MatrixStack (net.minecraft.client.util.math.MatrixStack): a stack of position and normal matrices (JOML).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.add(new class_4665(new Matrix4f(), new Matrix3f())); }

    public void method_22904(double x, double y, double z) { stack.getLast().position.translate((float) x, (float) y, (float) z); }

    public void method_22905(float x, float y, float z) {
        class_4665 e = stack.getLast();
        e.position.scale(x, y, z);
        // Only an exactly uniform scale leaves the normal matrix unscaled here; Minecraft also
        // treats equal magnitudes with mixed signs that way, flipping normals by each sign.
        if (x == y && y == z) { if (x < 0) e.normal.scale(-1); }
        else e.normal.scale(1 / x, 1 / y, 1 / z);
    }

    public void method_22907(Quaternionf rotation) {
        class_4665 e = stack.getLast();
        e.position.rotate(rotation);
        e.normal.rotate(rotation);
    }

    public void method_22903() {
        class_4665 e = stack.getLast();
        stack.addLast(new class_4665(new Matrix4f(e.position), new Matrix3f(e.normal)));
    }

    public void method_22909() {
        if (stack.size() == 1) throw new IllegalStateException("MatrixStack underflow");
        stack.removeLast();
    }

    public class_4665 method_23760() { return stack.getLast(); }

    public static final class class_4665 {
        final Matrix4f position;
        final Matrix3f normal;

        class_4665(Matrix4f position, Matrix3f normal) { this.position = position; this.normal = normal; }

        public Matrix4f method_23761() { return position; }
        public Matrix3f getNormalMatrix() { return normal; }
    }
}

// Stand-in for Minecraft's RotationAxis (net.minecraft.util.math.RotationAxis): quaternions about an axis.
package net.minecraft;

import org.joml.Quaternionf;

@FunctionalInterface
public interface class_7833 {
    class_7833 field_40715 = rad -> new Quaternionf().rotationY(-rad);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}

// Stand-in for Minecraft's WorldView (net.minecraft.world.WorldView): read access to a world (side, dimension, height, light).
package net.minecraft;

import net.minecraft.world.dimension.DimensionType;

public interface class_4538 extends class_1922 {
    boolean method_8608();

    DimensionType method_8597();

    int method_31600();

    boolean method_8393(int chunkX, int chunkZ);

    int method_8314(class_1944 type, class_2338 pos);

    boolean method_8311(class_2338 pos);

    int method_8594();
}

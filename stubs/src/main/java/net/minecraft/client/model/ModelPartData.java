// Stand-in for Minecraft's ModelPartData (net.minecraft.client.model.ModelPartData): a model-part definition (boxes, pivot, children).
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_5605;
import net.minecraft.class_630;

public class ModelPartData {
    private final List<class_630.Cuboid> cuboids = new ArrayList<>();
    private final Map<String, ModelPartData> children = new LinkedHashMap<>();
    private float pivotX, pivotY, pivotZ;

    public ModelPartData addChild(String name, float pivotX, float pivotY, float pivotZ) {
        ModelPartData child = new ModelPartData();
        child.pivotX = pivotX; child.pivotY = pivotY; child.pivotZ = pivotZ;
        children.put(name, child);
        return child;
    }

    // A box at (x, y, z) of the given size in model pixels, grown by the dilation on every side.
    public ModelPartData cuboid(float x, float y, float z, float sizeX, float sizeY, float sizeZ, class_5605 dilation) {
        float d = dilation.radius();
        cuboids.add(new class_630.Cuboid(x - d, y - d, z - d, x + sizeX + d, y + sizeY + d, z + sizeZ + d));
        return this;
    }

    public class_630 createPart(int textureWidth, int textureHeight) {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((name, data) -> parts.put(name, data.createPart(textureWidth, textureHeight)));
        class_630 part = new class_630(List.copyOf(cuboids), parts);
        part.pivotX = pivotX; part.pivotY = pivotY; part.pivotZ = pivotZ;
        return part;
    }
}

// Stand-in for Minecraft's VoxelShape (net.minecraft.util.shape.VoxelShape): a block-local shape made of boxes (block units).
package net.minecraft;

import java.util.List;

public final class class_265 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL = cuboid(0, 0, 0, 1, 1, 1);
    private final List<class_238> boxes;

    private class_265(List<class_238> boxes) { this.boxes = boxes; }

    /**
     * Minecraft has these factories on VoxelShapes, not on VoxelShape itself.
     */
    public static class_265 empty() { return EMPTY; }
    public static class_265 fullCube() { return FULL; }
    public static class_265 cuboid(double x1, double y1, double z1, double x2, double y2, double z2) { return new class_265(List.of(new class_238(x1, y1, z1, x2, y2, z2))); }

    public boolean method_1110() { return boxes.isEmpty(); }
    public List<class_238> getBoundingBoxes() { return boxes; }
    @Override public String toString() { return "VoxelShape" + boxes; }
}

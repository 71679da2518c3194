// Stand-in for Minecraft's RaycastContext (net.minecraft.world.RaycastContext): a block raycast from start to end (outline shapes, fluids by handling).
package net.minecraft;

public class class_3959 {
    private static final class_2350[] NEG = {class_2350.field_11039, class_2350.field_11033, class_2350.field_11043};
    private static final class_2350[] POS = {class_2350.field_11034, class_2350.field_11036, class_2350.field_11035};
    private final class_243 start, end;
    private final class_242 fluid;

    /**
     * Unlike Minecraft's RaycastContext, this one takes no shape type or entity, and the cast runs
     * through a static method here; every block is tested by its outline shape.
     */
    public class_3959(class_243 start, class_243 end, class_242 fluid) { this.start = start; this.end = end; this.fluid = fluid; }

    // Walks the blocks the segment crosses (grid traversal) and returns the first face hit, or a miss at the end point.
    public static class_3965 raycast(class_1922 world, class_3959 ctx) {
        class_243 d = ctx.end.method_1020(ctx.start);
        double[] o = {ctx.start.field_1352, ctx.start.field_1351, ctx.start.field_1350}, dir = {d.field_1352, d.field_1351, d.field_1350}, tMax = new double[3];
        int[] cell = new int[3];
        for (int a = 0; a < 3; a++) {
            cell[a] = class_3532.method_15357(o[a]);
            tMax[a] = dir[a] > 0 ? (cell[a] + 1 - o[a]) / dir[a] : dir[a] < 0 ? (o[a] - cell[a]) / -dir[a] : Double.POSITIVE_INFINITY;
        }
        // The walk gives up after 1024 cells and reports a miss, a cap that Minecraft's raycast
        // does not have.
        for (int n = 0; n < 1024; n++) {
            class_3965 hit = hitBlock(world, ctx, new class_2338(cell[0], cell[1], cell[2]), o, dir);
            if (hit != null) return hit;
            int a = tMax[0] < tMax[1] ? (tMax[0] < tMax[2] ? 0 : 2) : (tMax[1] < tMax[2] ? 1 : 2);
            if (tMax[a] > 1) break;
            cell[a] += dir[a] > 0 ? 1 : -1;
            tMax[a] += Math.abs(1 / dir[a]);
        }
        return class_3965.createMissed(ctx.end, class_2350.getFacing(-d.field_1352, -d.field_1351, -d.field_1350), class_2338.method_49638(ctx.end));
    }

    // Slab test of the ray against each box of the block's shape (fluids: a full cube when the handling accepts them).
    private static class_3965 hitBlock(class_1922 world, class_3959 ctx, class_2338 pos, double[] o, double[] dir) {
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) return null;
        class_265 shape = state.getOutlineShape(world, pos);
        // An accepted fluid counts as a full cube here, where Minecraft uses the fluid's own
        // shape.
        if (state.method_26204() instanceof class_2404 f)
            if (ctx.fluid == class_242.ANY || ctx.fluid == class_242.field_1345 && f.isSource(state)) shape = class_265.fullCube(); else return null;
        double best = Double.POSITIVE_INFINITY;
        class_2350 side = null;
        int[] p = {pos.method_10263(), pos.method_10264(), pos.method_10260()};
        for (class_238 b : shape.getBoundingBoxes()) {
            double[] min = {b.minX + p[0], b.minY + p[1], b.minZ + p[2]}, max = {b.maxX + p[0], b.maxY + p[1], b.maxZ + p[2]};
            double near = Double.NEGATIVE_INFINITY, far = Double.POSITIVE_INFINITY;
            class_2350 face = class_2350.field_11036;
            boolean ok = true;
            for (int a = 0; a < 3; a++) {
                if (dir[a] == 0) { ok &= o[a] >= min[a] && o[a] <= max[a]; continue; }
                double t1 = (min[a] - o[a]) / dir[a], t2 = (max[a] - o[a]) / dir[a];
                if (Math.min(t1, t2) > near) { near = Math.min(t1, t2); face = dir[a] > 0 ? NEG[a] : POS[a]; }
                far = Math.min(far, Math.max(t1, t2));
            }
            if (ok && near <= far && far >= 0 && near <= 1 && Math.max(near, 0) < best) { best = Math.max(near, 0); side = face; }
        }
        return side == null ? null : new class_3965(new class_243(o[0] + dir[0] * best, o[1] + dir[1] * best, o[2] + dir[2] * best), side, pos, best == 0);
    }

    public enum class_242 { field_1345, ANY }
}

/*
 * Draws each connector's links as sagging ribbons from this block's center to the center of every
 * connected block whose chunk is loaded. method_3569 gives each link a start and an end point, in
 * world coordinates for lighting and relative to the block for drawing, and passes them to
 * renderRope. renderRope builds 25 cross-sections along a sine-squared sag curve, each a vertex
 * pair either side of the line, and addVertex writes each vertex through the current matrix entry.
 */
package com.zalnolia.androids.client.blockentities.connector;

import com.zalnolia.androids.blocks.connector.ConnectorBlockEntity;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_761;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class ConnectorCableRenderer implements class_827<ConnectorBlockEntity> {

    public ConnectorCableRenderer(class_5614.class_5615 ctx) {}

    private static void renderRope(
            class_1937 world,
            class_243 startWorld,
            class_243 startLocal,
            class_243 endWorld,
            class_243 endLocal,
            class_4587 matrices,
            class_4597 buffers
    ) {

        // Every vertex below goes into this one buffer as consecutive left/right pairs.
        class_4588 vc = buffers.getBuffer(class_1921.method_23587());

        class_4587.class_4665 entry = matrices.method_23760();

        // colors
        float rA = 0.5f, gA = 0.4f, bA = 0.3f;
        float rB = 0.35f, gB = 0.28f, bB = 0.21f;
        float alpha = 1.0f;

        class_243 dir = endLocal.method_1020(startLocal);
        double totalLen = dir.method_1033();
        // A link back to this same block has zero length; returning here avoids normalizing a zero
        // vector.
        if (totalLen < 1.0e-6) return;

        class_243 tangent = dir.method_1029();

        // Stable side vector (avoid near-parallel cross)
        class_243 up = new class_243(0, 1, 0);
        // Example: a rope along +x gives up × (1,0,0) = (0,0,-1), so the width lies along z; a
        // vertical rope gives a zero cross product and takes the x-axis fallback.
        class_243 side = up.method_1036(tangent);

        if (side.method_1027() < 1.0e-6) {
            side = new class_243(1, 0, 0);
        } else {
            side = side.method_1029();
        }
        // Half of a 0.05-block width; one side vector serves every point, so the ribbon does not
        // twist.
        double halfWidth = 0.025;

        int segments = 24;

        // Hanging sag function
        java.util.function.BiFunction<Double, Double, class_243> getPoint =
                (t, len) -> {

                    class_243 base = startLocal.method_35590(endLocal, t);

                    double k = 0.02;

                    double s = Math.sin(Math.PI * t);

                    // sin² is zero at both ends, so the rope meets its anchors, and peaks at t =
                    // 0.5: a 10-block rope sags 0.02 * 10 = 0.2 blocks at its midpoint.
                    double sag = -k * len * s * s;

                    return base.method_1031(0, sag, 0);
                };

        // Start vertex
        class_243 p0 = getPoint.apply(0.0, totalLen);

        class_243 left0 = p0.method_1020(side.method_1021(halfWidth));
        class_243 right0 = p0.method_1019(side.method_1021(halfWidth));

        int light0 = class_761.method_23794(
                world,
                class_2338.method_49638(startWorld)
        );

        addVertex(vc, entry, left0, light0, rA, gA, bA, alpha);
        addVertex(vc, entry, right0, light0, rB, gB, bB, alpha);

        // Segments
        for (int i = 1; i <= segments; i++) {

            float t = i / (float) segments;

            class_243 pLocal = getPoint.apply((double)t, totalLen);

            class_243 left = pLocal.method_1020(side.method_1021(halfWidth));
            class_243 right = pLocal.method_1019(side.method_1021(halfWidth));

            // Light follows the straight line between the two world centers, ignoring sag, floored
            // to a block at each of the 24 steps.
            class_243 wPos = startWorld.method_35590(endWorld, t);

            int packedLight = class_761.method_23794(
                    world,
                    class_2338.method_49638(wPos)
            );

            // Colors swap sides at every point: the start pair is A then B, i = 1 is B then A, i =
            // 2 is A then B again, which gives alternating stripes.
            boolean alt = (i % 2) == 0;

            float rl = alt ? rA : rB;
            float gl = alt ? gA : gB;
            float bl = alt ? bA : bB;

            float rr = alt ? rB : rA;
            float gr = alt ? gB : gA;
            float br = alt ? bB : bA;

            addVertex(vc, entry, left, packedLight, rl, gl, bl, alpha);
            addVertex(vc, entry, right, packedLight, rr, gr, br, alpha);
        }
    }

    private static void addVertex(
            class_4588 vc,
            class_4587.class_4665 entry,
            class_243 pos,
            int light,
            float r, float g, float b, float a
    ) {

        // Position goes through the entry's matrix; texture coordinates stay at zero and the
        // normal is always straight up, passed through the entry.
        vc.method_22918(
                        entry.method_23761(),
                        (float) pos.field_1352,
                        (float) pos.field_1351,
                        (float) pos.field_1350
                )
                .method_22915(r, g, b, a)
                .method_60803(light)
                .method_22913(0f, 0f)
                .method_60831(entry, 0, 1, 0);
    }

    @Override
    public void method_3569(
            ConnectorBlockEntity be,
            float tickProgress,
            class_4587 matrices,
            class_4597 vertexConsumers,
            int light,
            int overlay,
            class_243 cameraPos
    ) {

        class_1937 world = be.method_10997();
        if (world == null) return;

        List<class_2338> connections = be.getConnections();
        if (connections == null) return;

        class_243 startLocal = new class_243(0.5, 0.5, 0.5);

        class_243 startWorld = class_243.method_24953(be.method_11016());

        // Chunk coordinates come from an arithmetic shift, which floors: x = 37 gives chunk 2 and
        // x = -1 gives chunk -1.
        for (class_2338 c : connections) {

            // A connection whose chunk is not loaded is skipped; the check takes chunk coordinates.
            if (!world.method_8393(c.method_10263() >> 4, c.method_10260() >> 4)) continue;

            class_243 endWorld = class_243.method_24953(c);

            // Example: a connector at (10,64,10) linked to (13,64,10) gets endLocal (3.5,0.5,0.5),
            // so renderRope sees a length of 3.
            class_243 endLocal = endWorld.method_1023(
                    be.method_11016().method_10263(),
                    be.method_11016().method_10264(),
                    be.method_11016().method_10260()
            );

            renderRope(world, startWorld, startLocal, endWorld, endLocal, matrices, vertexConsumers);
        }
    }

    @Override
    public boolean method_3563() {
        return true;
    }
}

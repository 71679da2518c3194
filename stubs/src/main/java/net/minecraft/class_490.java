// Stand-in for Minecraft's InventoryScreen (net.minecraft.client.gui.screen.ingame.InventoryScreen): its entity-drawing helper (draws nothing).
package net.minecraft;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class class_490 {
    private class_490() {}

    /**
     * An empty body: Minecraft draws the entity inside this box.
     */
    public static void method_48472(class_332 context, int x1, int y1, int x2, int y2, float size, Vector3f translation,
                                    Quaternionf rotation, @Nullable Quaternionf overrideCameraAngle, class_1309 entity) {}
}

// Stand-in for Minecraft's ParentElement (net.minecraft.client.gui.ParentElement): dispatches input to children and the focused child.
package net.minecraft.client.gui;

import java.util.List;
import net.minecraft.class_364;
import org.jetbrains.annotations.Nullable;

public interface ParentElement extends class_364 {
    List<? extends class_364> method_25396();
    @Nullable class_364 method_25399();
    void setFocused(@Nullable class_364 focused);
    boolean isDragging();
    void setDragging(boolean dragging);

    /**
     * Gives null when no child is hovered, where the real method gives an empty Optional.
     */
    default @Nullable class_364 hoveredElement(double x, double y) {
        for (class_364 e : List.copyOf(method_25396())) if (e.method_25405(x, y)) return e;
        return null;
    }

    @Override default boolean method_25402(double x, double y, int button) {
        for (class_364 e : List.copyOf(method_25396())) {
            if (e.method_25402(x, y, button)) {
                setFocused(e);
                if (button == 0) setDragging(true);
                return true;
            }
        }
        return false;
    }

    @Override default boolean method_25406(double x, double y, int button) {
        if (button == 0) setDragging(false);
        class_364 f = method_25399();
        return f != null && f.method_25406(x, y, button);
    }

    @Override default boolean method_25403(double x, double y, int button, double dx, double dy) {
        class_364 f = method_25399();
        return f != null && isDragging() && button == 0 && f.method_25403(x, y, button, dx, dy);
    }

    @Override default boolean method_25401(double x, double y, double h, double v) {
        class_364 e = hoveredElement(x, y);
        return e != null && e.method_25401(x, y, h, v);
    }

    @Override default boolean method_25404(int key, int scan, int mods) {
        class_364 f = method_25399();
        return f != null && f.method_25404(key, scan, mods);
    }

    @Override default boolean method_25400(char chr, int mods) {
        class_364 f = method_25399();
        return f != null && f.method_25400(chr, mods);
    }

    static void moveFocus(@Nullable class_364 old, @Nullable class_364 now) {
        if (old == now) return;
        if (old != null) old.method_25365(false);
        if (now != null) now.method_25365(true);
    }
}

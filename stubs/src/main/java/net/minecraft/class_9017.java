// Stand-in for Minecraft's ContainerWidget (net.minecraft.client.gui.widget.ContainerWidget): a scrollable widget whose children get the input.
package net.minecraft;

import java.util.List;
import net.minecraft.client.gui.ParentElement;
import net.minecraft.client.gui.widget.ScrollableWidget;
import org.jetbrains.annotations.Nullable;

public abstract class class_9017 extends ScrollableWidget implements ParentElement {
    private @Nullable class_364 focusedChild;
    private boolean dragging;

    public class_9017(int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); }

    @Override public abstract List<? extends class_364> method_25396();
    @Override public @Nullable class_364 method_25399() { return focusedChild; }
    @Override public void setFocused(@Nullable class_364 focused) { ParentElement.moveFocus(focusedChild, focused); focusedChild = focused; }
    @Override public boolean isDragging() { return dragging; }
    @Override public void setDragging(boolean dragging) { this.dragging = dragging; }

    @Override
    public void method_25365(boolean focused) {
        super.method_25365(focused);
        if (!focused) setFocused(null);
    }

    @Override
    public boolean method_25402(double x, double y, int button) {
        return field_22764 && method_25405(x, y) && ParentElement.super.method_25402(x, y, button);
    }

    @Override public boolean method_25406(double x, double y, int button) { return ParentElement.super.method_25406(x, y, button); }
    @Override public boolean method_25403(double x, double y, int b, double dx, double dy) { return ParentElement.super.method_25403(x, y, b, dx, dy); }
    @Override public boolean method_25404(int key, int scan, int mods) { return ParentElement.super.method_25404(key, scan, mods); }
    @Override public boolean method_25400(char chr, int mods) { return ParentElement.super.method_25400(chr, mods); }
}

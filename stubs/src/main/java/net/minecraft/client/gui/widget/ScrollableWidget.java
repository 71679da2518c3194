// Stand-in for Minecraft's ScrollableWidget (net.minecraft.client.gui.widget.ScrollableWidget): a widget with a vertical scroll offset.
package net.minecraft.client.gui.widget;

import net.minecraft.class_2561;
import net.minecraft.class_339;

public abstract class ScrollableWidget extends class_339 {
    private double scrollY;

    public ScrollableWidget(int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); }

    public double method_44387() { return scrollY; }

    public void setScrollY(double scrollY) { this.scrollY = Math.max(0, Math.min(scrollY, getMaxScrollY())); }

    public int getMaxScrollY() { return Math.max(0, method_44395() - field_22759); }

    protected abstract int method_44395();

    protected abstract double method_44393();

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        if (!field_22764) return false;
        setScrollY(scrollY - vertical * method_44393());
        return true;
    }
}

// Stand-in for Minecraft's ClickableWidget (net.minecraft.client.gui.widget.ClickableWidget): bounds, message, focus, click and hover.
package net.minecraft;

import net.minecraft.client.gui.ScreenRect;
import org.jetbrains.annotations.Nullable;

public abstract class class_339 implements class_4068, class_364, class_6379 {
    protected int field_22758;
    protected int field_22759;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    protected float field_22765 = 1.0f;
    protected boolean hovered;
    private int x, y;
    private class_2561 message;
    private boolean focused;
    private @Nullable class_7919 tooltip;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x; this.y = y; this.field_22758 = width; this.field_22759 = height; this.message = message;
    }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public void method_46421(int x) { this.x = x; }
    public void method_46419(int y) { this.y = y; }
    public void method_48229(int x, int y) { method_46421(x); method_46419(y); }
    public int method_25368() { return field_22758; }
    public int method_25364() { return field_22759; }
    public void method_25358(int width) { field_22758 = width; }
    public void method_53533(int height) { field_22759 = height; }
    public void method_55444(int width, int height, int x, int y) { method_25358(width); method_53533(height); method_48229(x, y); }
    public class_2561 method_25369() { return message; }
    public void method_25355(class_2561 message) { this.message = message; }
    public void method_47400(@Nullable class_7919 tooltip) { this.tooltip = tooltip; }
    public @Nullable class_7919 getTooltip() { return tooltip; }

    protected boolean inBounds(double mx, double my) {
        return mx >= x && my >= y && mx < x + field_22758 && my < y + field_22759;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        // The real widget also requires the mouse to be inside the current scissor area to count
        // as hovered, and it shows the tooltip; this stub checks the bounds only and never draws
        // the tooltip.
        hovered = inBounds(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    public boolean method_49606() { return hovered; }
    public boolean method_25367() { return method_49606() || method_25370(); }
    @Override public boolean method_25370() { return focused; }
    @Override public void method_25365(boolean focused) { this.focused = focused; }

    public void method_25348(double mouseX, double mouseY) {}

    public void method_25354(class_1144 soundManager) { soundManager.play("minecraft:ui.button.click"); }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0 || !field_22763 || !field_22764 || !inBounds(mouseX, mouseY)) return false;
        method_25354(class_310.method_1551().getSoundManager());
        method_25348(mouseX, mouseY);
        return true;
    }

    /**
     * Left-button release and drag return true as in the real widget, but no release or drag hook
     * is called.
     */
    @Override public boolean method_25406(double mouseX, double mouseY, int button) { return button == 0; }
    @Override public boolean method_25403(double mouseX, double mouseY, int button, double dx, double dy) { return button == 0; }
    @Override public boolean method_25405(double mouseX, double mouseY) { return field_22763 && field_22764 && inBounds(mouseX, mouseY); }

    protected class_5250 method_25360() { return class_2561.method_43469("gui.narrate.button", message); }

    protected abstract void method_47399(class_6382 builder);

    @Override public boolean method_37303() { return field_22764 && field_22763; }

    public ScreenRect method_65515(class_8028 direction) { return new ScreenRect(x, y, field_22758, field_22759); }
}

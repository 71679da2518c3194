// Stand-in for Minecraft's Screen (net.minecraft.client.gui.screen.Screen): children, focus, input dispatch and drawing of a GUI screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.ParentElement;
import org.jetbrains.annotations.Nullable;

public abstract class class_437 implements ParentElement, class_4068 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    private @Nullable class_364 focusedChild;
    private boolean dragging, focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
        class_310 client = class_310.method_1551();
        if (client != null) this.field_22793 = client.field_1772;
    }

    // Host: called by MinecraftClient.setScreen with the GUI size; rebuilds the children.
    public final void init(class_310 client, int width, int height) {
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = client.field_1772;
        children.clear();
        drawables.clear();
        setFocused(null);
        method_25426();
    }

    protected void method_25426() {}

    public void method_25393() {}

    public void method_25419() { class_310.method_1551().method_1507(null); }

    /**
     * Fills the screen with one translucent color; Minecraft's screen blurs and darkens the world
     * behind it, or draws a menu background when no world is loaded.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4068 d : List.copyOf(drawables)) d.method_25394(context, mouseX, mouseY, delta);
    }

    protected <T extends class_364> T method_37063(T child) {
        if (child instanceof class_4068 d) drawables.add(d);
        children.add(child);
        return child;
    }

    protected void method_37066(class_364 child) {
        children.remove(child);
        if (child instanceof class_4068 d) drawables.remove(d);
        if (focusedChild == child) setFocused(null);
    }

    @Override public List<? extends class_364> method_25396() { return children; }
    @Override public @Nullable class_364 method_25399() { return focusedChild; }
    @Override public void setFocused(@Nullable class_364 f) { ParentElement.moveFocus(focusedChild, f); focusedChild = f; }
    @Override public boolean isDragging() { return dragging; }
    @Override public void setDragging(boolean dragging) { this.dragging = dragging; }
    @Override public boolean method_25370() { return focused; }
    @Override public void method_25365(boolean focused) { this.focused = focused; }

    public class_327 method_64506() { return field_22793; }

    // The focused child sees a key first; an unhandled Esc closes the screen.
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (ParentElement.super.method_25404(keyCode, scanCode, modifiers)) return true;
        // Esc always closes here; Minecraft's screen first asks shouldCloseOnEsc, and also moves
        // focus with Tab and the arrow keys, which this stub does not.
        if (keyCode == 256) { method_25419(); return true; }
        return false;
    }

    public static boolean method_25441() { return class_310.method_1551().isControlDown(); }
    public static boolean method_25442() { return class_310.method_1551().isShiftDown(); }
    /**
     * Unlike Minecraft, Alt is not checked, so Ctrl+Alt with the key also counts.
     */
    private static boolean ctrlKey(int keyCode, int key) { return keyCode == key && method_25441() && !method_25442(); }
    public static boolean method_25439(int keyCode) { return ctrlKey(keyCode, 65); }
    public static boolean method_25438(int keyCode) { return ctrlKey(keyCode, 67); }
    public static boolean method_25437(int keyCode) { return ctrlKey(keyCode, 86); }
    public static boolean method_25436(int keyCode) { return ctrlKey(keyCode, 88); }
}

// Stand-in for Minecraft's ElementListWidget (net.minecraft.client.gui.widget.ElementListWidget): a scrolling list of rows whose entries hold widgets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.ParentElement;
import org.jetbrains.annotations.Nullable;

public abstract class class_4265<E extends class_4265.class_4266<E>> extends class_9017 {
    protected final int itemHeight;
    private final List<E> entries = new ArrayList<>();
    private @Nullable E focusedEntry;
    private boolean scrolling;

    public class_4265(class_310 client, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, class_2561.method_43473());
        this.itemHeight = itemHeight;
    }

    @Override public List<E> method_25396() { return entries; }

    @Override protected int method_44395() { return entries.size() * itemHeight + 4; }

    @Override protected double method_44393() { return itemHeight / 2.0; }

    protected int method_65507() { return method_25342() + method_25322() + 6; }

    public int method_25342() { return method_46426() + field_22758 / 2 - method_25322() / 2 + 2; }

    public int method_25322() { return 220; }

    protected int getRowTop(int index) { return method_46427() + 4 - (int) method_44387() + index * itemHeight; }

    protected @Nullable E method_25336() { return focusedEntry; }

    @Override public @Nullable class_364 method_25399() { return method_25336(); }

    @Override
    @SuppressWarnings("unchecked")
    public void setFocused(@Nullable class_364 focused) {
        ParentElement.moveFocus(focusedEntry, focused);
        focusedEntry = (E) focused;
    }

    protected @Nullable E getEntryAtPosition(double x, double y) {
        int left = method_25342();
        if (x < left || x > left + method_25322() || y < method_46427() || y >= method_46427() + field_22759) return null;
        int i = (int) Math.floor((y - method_46427() - 4 + method_44387()) / itemHeight);
        return i >= 0 && i < entries.size() ? entries.get(i) : null;
    }

    /**
     * Draws only the rows in view, inside a scissor; unlike Minecraft's list widget, no scrollbar,
     * background or separators are drawn.
     */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int top = method_46427(), bottom = top + field_22759;
        context.method_44379(method_46426(), top, method_46426() + field_22758, bottom);
        E hovered = getEntryAtPosition(mouseX, mouseY);
        for (int i = 0; i < entries.size(); i++) {
            int rowTop = getRowTop(i);
            if (rowTop + itemHeight < top || rowTop > bottom) continue;
            E e = entries.get(i);
            e.method_25343(context, i, rowTop, method_25342(), method_25322(), itemHeight - 4, mouseX, mouseY, e == hovered, delta);
        }
        context.method_44380();
    }

    @Override
    public boolean method_25402(double x, double y, int button) {
        scrolling = button == 0 && getMaxScrollY() > 0 && x >= method_65507() && x < method_65507() + 6 && y >= method_46427() && y < method_46427() + field_22759;
        if (scrolling) return true;
        E e = getEntryAtPosition(x, y);
        if (e == null || !e.method_25402(x, y, button)) return false;
        setFocused(e);
        setDragging(true);
        return true;
    }

    // Only a drag that began on the scrollbar scrolls; entries are not sent drags (they may call back here).
    @Override
    public boolean method_25403(double x, double y, int button, double dx, double dy) {
        if (!scrolling || button != 0) return false;
        setScrollY(method_44387() + dy * Math.max(1, method_44395()) / Math.max(1, field_22759));
        return true;
    }

    @Override
    public boolean method_25406(double x, double y, int button) {
        scrolling = false;
        return super.method_25406(x, y, button);
    }

    /**
     * Adds no narration, whereas Minecraft's element list narrates the hovered or focused entry
     * and its widgets.
     */
    @Override protected void method_47399(class_6382 builder) {}

    public abstract static class class_4266<E extends class_4266<E>> implements ParentElement {
        private @Nullable class_364 focusedChild;
        private boolean dragging, focused;

        public abstract List<? extends class_6379> method_37025();

        @Override public abstract List<? extends class_364> method_25396();

        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                                          int mouseX, int mouseY, boolean hovered, float delta);

        @Override public @Nullable class_364 method_25399() { return focusedChild; }
        @Override public void setFocused(@Nullable class_364 f) { ParentElement.moveFocus(focusedChild, f); focusedChild = f; }
        @Override public boolean isDragging() { return dragging; }
        @Override public void setDragging(boolean dragging) { this.dragging = dragging; }
        @Override public boolean method_25370() { return focused; }
        @Override public void method_25365(boolean focused) { this.focused = focused; if (!focused) setFocused(null); }
    }
}

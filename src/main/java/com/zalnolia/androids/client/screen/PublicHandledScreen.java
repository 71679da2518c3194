/*
 * A base client screen for container handlers that keeps the panel position, slot drawing,
 * hit-testing and clicks within reach of subclasses. Init centres the panel. renderMain draws the
 * inherited content, then shifts the matrix to the panel corner to draw the title, highlights and
 * slot items. A mouse press picks the slot under the pointer and sends a click to the server, and
 * closing also closes the handler on the player. Subclasses supply drawBackground and may hook
 * handledScreenTick.
 */
package com.zalnolia.androids.client.screen;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3936;
import net.minecraft.class_437;
import net.minecraft.class_9930;

import org.jetbrains.annotations.Nullable;

/**
 * A handled screen whose layout fields and drawing steps are open to subclasses and to the tabs that
 * draw into it. The background panel of backgroundWidth by backgroundHeight is centred at (x, y);
 * slots are drawn and hit-tested relative to that corner, and slot clicks go to the server handler.
 */
@Environment(EnvType.CLIENT)
public abstract class PublicHandledScreen<T extends class_1703> extends class_437 implements class_3936<T> {
    public final T handler;
    protected final class_1661 playerInventory;
    /**
     * Init reads these to centre the panel, so they must hold their final values when init runs.
     */
    public int backgroundWidth = 176;
    public int backgroundHeight = 166;
    /**
     * Top-left corner of the panel in screen coordinates, set by init; slot positions are offsets
     * from it.
     */
    public int x;
    public int y;
    protected int titleX = 8;
    protected int titleY = 6;
    @Nullable
    protected class_1735 focusedSlot;
    protected final List<class_9930> tooltipSubmenuHandlers = new ArrayList<>();

    public PublicHandledScreen(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.handler = handler;
        this.playerInventory = inventory;
    }

    @Override
    public T method_17577() {
        return handler;
    }

    @Override
    protected void method_25426() {
        // Example: a 320-wide screen and the default width of 176 give x = 72; integer division
        // drops an odd remainder.
        this.x = (this.field_22789 - this.backgroundWidth) / 2;
        this.y = (this.field_22790 - this.backgroundHeight) / 2;
    }

    protected abstract void drawBackground(class_332 context, float delta, int mouseX, int mouseY);

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        drawBackground(context, delta, mouseX, mouseY);
    }

    /**
     * Background and widgets, then the foreground and the slots in panel coordinates.
     */
    public void renderMain(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        super.method_25394(context, mouseX, mouseY, deltaTicks);
        // The push and pop bracket the translation, so later drawing is back in screen
        // coordinates, while inside them slot x and y can be used directly.
        context.method_51448().pushMatrix();
        context.method_51448().translate((float) this.x, (float) this.y);
        this.drawForeground(context, mouseX, mouseY);
        // The hovered slot is found from the untranslated mouse position, because isPointOverSlot
        // subtracts x and y itself. Both highlights and the tooltip read this field.
        this.focusedSlot = this.getSlotAt(mouseX, mouseY);
        // The faint highlight is drawn before the items and the stronger one after them, so an
        // occupied hovered slot is tinted over its item.
        this.drawSlotHighlightBack(context);
        this.drawSlots(context);
        this.drawSlotHighlightFront(context);
        context.method_51448().popMatrix();
    }

    protected void drawForeground(class_332 context, int mouseX, int mouseY) {
        context.method_51439(this.field_22793, this.field_22785, this.titleX, this.titleY, 0xFF404040, false);
    }

    protected void drawSlots(class_332 context) {
        for (class_1735 slot : handler.field_7761) {
            if (slot.method_7682()) drawSlot(context, slot);
        }
    }

    protected void drawSlot(class_332 context, class_1735 slot) {
        class_1799 stack = slot.method_7677();
        if (!stack.method_7960()) context.method_51427(stack, slot.field_7873, slot.field_7872);
    }

    protected void drawSlotHighlightBack(class_332 context) {
        if (focusedSlot != null) {
            context.method_25294(focusedSlot.field_7873, focusedSlot.field_7872, focusedSlot.field_7873 + 16, focusedSlot.field_7872 + 16, 0x40FFFFFF);
        }
    }

    protected void drawSlotHighlightFront(class_332 context) {
        if (focusedSlot != null && focusedSlot.method_7681()) {
            context.method_25294(focusedSlot.field_7873, focusedSlot.field_7872, focusedSlot.field_7873 + 16, focusedSlot.field_7872 + 16, 0x80FFFFFF);
        }
    }

    protected void renderCursorStack(class_332 context, int mouseX, int mouseY) {
        class_1799 cursor = handler.method_34255();
        // Subtracting 8 puts the centre of the 16-pixel item on the pointer.
        if (!cursor.method_7960()) context.method_51427(cursor, mouseX - 8, mouseY - 8);
    }

    /**
     * Stacks only fly back to a slot after a touch-screen drag, which this screen does not offer,
     * so there is never one to draw.
     */
    protected void renderLetGoTouchStack(class_332 context) {
    }

    protected void drawMouseoverTooltip(class_332 context, int mouseX, int mouseY) {
        // Text is shown only for an occupied hovered slot while the cursor holds nothing, 12
        // pixels right of and above the pointer.
        if (focusedSlot != null && focusedSlot.method_7681() && handler.method_34255().method_7960()) {
            context.method_27535(this.field_22793, focusedSlot.method_7677().method_7964(), mouseX + 12, mouseY - 12, 0xFFFFFFFF);
        }
    }

    @Nullable
    protected class_1735 getSlotAt(double mouseX, double mouseY) {
        for (class_1735 slot : handler.field_7761) {
            if (slot.method_7682() && isPointOverSlot(slot, mouseX, mouseY)) return slot;
        }
        return null;
    }

    protected boolean isPointOverSlot(class_1735 slot, double pointX, double pointY) {
        double relX = pointX - this.x;
        double relY = pointY - this.y;
        // The hit box runs from one pixel before the slot to 17 pixels after it, an 18-pixel
        // square around the 16-pixel item. Example: a slot at 8,18 on a panel at 72,40 takes mouse
        // x from 79 up to but not including 97.
        return relX >= slot.field_7873 - 1 && relX < slot.field_7873 + 17 && relY >= slot.field_7872 - 1 && relY < slot.field_7872 + 17;
    }

    @Override
    public void method_25393() {
        handledScreenTick();
    }

    /**
     * Empty hook run from the screen's tick; subclasses override it for per-tick work.
     */
    protected void handledScreenTick() {
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Widgets get the press first; only when none takes it is a slot used, and a press outside
        // every slot returns false.
        if (super.method_25402(mouseX, mouseY, button)) return true;
        class_1735 slot = getSlotAt(mouseX, mouseY);
        if (slot == null) return false;
        // The server handler applies the click; its result comes back with the next slot sync.
        class_310 client = class_310.method_1551();
        class_1713 action = method_25442() ? class_1713.field_7794 : class_1713.field_7790;
        // The click carries the handler's sync id, the slot's id and the pressed button, so the
        // server can match it to the open handler and slot.
        client.field_1761.method_2906(handler.field_7763, slot.field_7874, button, action, client.field_1724);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) return true;
        // A key matching this bound option also closes the screen through the same close path, so
        // the handler is closed as well.
        if (class_310.method_1551().field_1690.field_1822.method_1417(keyCode, scanCode)) {
            method_25419();
            return true;
        }
        return false;
    }

    @Override
    public void method_25419() {
        // Closing the screen also closes the handler on the server.
        class_310.method_1551().field_1724.method_7346();
        super.method_25419();
    }
}

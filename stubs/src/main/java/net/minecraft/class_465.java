// Stand-in for Minecraft's HandledScreen (net.minecraft.client.gui.screen.ingame.HandledScreen): a screen over a screen handler's slots.
package net.minecraft;

import java.util.List;
import org.jetbrains.annotations.Nullable;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    protected final T field_2797;
    private final class_1661 inventory;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected int field_25267 = 8;
    private @Nullable class_1735 hoveredSlot;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.inventory = inventory;
    }

    @Override public T method_17577() { return field_2797; }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, field_25267, 6, 0xFF404040, false);
        context.method_51439(field_22793, inventory.method_5476(), 8, field_2779 - 94, 0xFF404040, false);
    }

    // Background and widgets, then foreground and slot items in panel coordinates.
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        hoveredSlot = slotAt(mouseX, mouseY);
        context.method_51448().pushMatrix();
        context.method_51448().translate(field_2776, field_2800);
        method_2388(context, mouseX, mouseY);
        for (class_1735 slot : field_2797.field_7761) {
            // Only the item is drawn: no count or durability overlay and no hover highlight, all
            // of which Minecraft's handled screen draws.
            if (slot.method_7682() && slot.method_7681()) context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
        }
        context.method_51448().popMatrix();
        class_1799 cursor = field_2797.method_34255();
        if (!cursor.method_7960()) context.method_51427(cursor, mouseX - 8, mouseY - 8);
    }

    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        if (hoveredSlot != null && hoveredSlot.method_7681() && field_2797.method_34255().method_7960()) {
            context.drawTooltip(field_22793, List.of(hoveredSlot.method_7677().method_7964()), mouseX, mouseY);
        }
    }

    private @Nullable class_1735 slotAt(double mx, double my) {
        for (class_1735 slot : field_2797.field_7761) {
            double rx = mx - field_2776, ry = my - field_2800;
            if (slot.method_7682() && rx >= slot.field_7873 - 1 && rx < slot.field_7873 + 17 && ry >= slot.field_7872 - 1 && ry < slot.field_7872 + 17) return slot;
        }
        return null;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) return true;
        class_1735 slot = slotAt(mouseX, mouseY);
        boolean outside = mouseX < field_2776 || mouseY < field_2800 || mouseX >= field_2776 + field_2792 || mouseY >= field_2800 + field_2779;
        int id = slot != null ? slot.field_7874 : outside && !field_2797.method_34255().method_7960() ? -999 : Integer.MIN_VALUE;
        if (id == Integer.MIN_VALUE) return false;
        class_310 client = class_310.method_1551();
        // Only plain and shift clicks are sent, as pickup or quick move; Minecraft's handled
        // screen also handles dragging across slots, double-click collecting and middle-click
        // cloning.
        client.field_1761.method_2906(field_2797.field_7763, id, button, method_25442() ? class_1713.field_7794 : class_1713.field_7790, client.field_1724);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) return true;
        // Minecraft's handled screen also reacts to hotbar number keys and the drop key over a
        // slot; this stub only closes on the inventory key.
        if (class_310.method_1551().field_1690.field_1822.method_1417(keyCode, scanCode)) {
            method_25419();
            return true;
        }
        return false;
    }

    @Override
    public void method_25419() {
        class_310.method_1551().field_1724.method_7346();
        super.method_25419();
    }

    @Override
    public void method_25393() {
        super.method_25393();
        handledScreenTick();
    }

    protected void handledScreenTick() {}
}

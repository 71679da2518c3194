package com.zalnolia.androids.client.screen.widgets;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_6382;

/**
 * Checkbox row:
 * [ ] <label>
 * - Checkmark inside the box
 * - Greyed-out colors when inactive
 */
@Environment(EnvType.CLIENT)
public class CheckBoxWidget extends class_4264 {
    private boolean checked;
    private Consumer<Boolean> onChanged = b -> {};

    public CheckBoxWidget(int x, int y, int w, int h, class_2561 label, boolean checked) {
        super(x, y, w, h, label);
        this.checked = checked;
    }

    public CheckBoxWidget onChange(Consumer<Boolean> cb) {
        this.onChanged = cb != null ? cb : b -> {};
        return this;
    }

    public boolean isChecked() { return checked; }

    /**
     * The callback fires only on a real change, so setting the same value again is silent.
     */
    public void setChecked(boolean v) {
        if (this.checked != v) {
            this.checked = v;
            onChanged.accept(this.checked);
        }
    }

    @Override
    public void method_25306() { // onPress
        // Presses are ignored unless both field_22763 and field_22764 are true.
        if (this.field_22763 && this.field_22764) {
            this.setChecked(!this.checked);
        }
    }

    // Simple line-thickener (Bresenham-ish with square dots)
    private static void drawThickLine(class_332 ctx, int x0, int y0, int x1, int y1, int color, int thickness) {
        int dx = Math.abs(x1 - x0), dy = Math.abs(y1 - y0);
        int sx = x0 < x1 ? 1 : -1, sy = y0 < y1 ? 1 : -1;
        int err = dx - dy;
        int half = thickness / 2;

        for (;;) {
            // square stamp for thickness
            ctx.method_25294(x0 - half, y0 - half, x0 - half + thickness, y0 - half + thickness, color);
            // The loop ends only on reaching the end point exactly; each step moves x, y or both
            // by one.
            if (x0 == x1 && y0 == y1) break;
            int e2 = 2 * err;
            if (e2 > -dy) { err -= dy; x0 += sx; }
            if (e2 < dx)  { err += dx; y0 += sy; }
        }
    }

    @Override
    protected void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
        // 1) Box size, capped at 14 px and always smaller than the row height
        int boxSize = Math.min(this.field_22759 - 4, 14);  // small padding above/below

        int boxX = this.method_46426(); // left
        // For height 20 and box 14 the box top is at y+3.
        int boxY = this.method_46427() + (this.field_22759 - boxSize) / 2; // center in row

        // 2) Grey framed box (outer border dark, inner fill grey or hover-lighten)
        int outer = 0xFF000000;
        int inner = this.field_22763
                ? (this.method_49606() ? 0xFF5A5A5A : 0xFF4A4A4A)
                : 0xFF2C2C2C;

        // outer border
        ctx.method_25294(boxX, boxY, boxX + boxSize, boxY + boxSize, outer);
        // inner fill (1px inset)
        ctx.method_25294(boxX + 1, boxY + 1, boxX + boxSize - 1, boxY + boxSize - 1, inner);

        // 3) Check mark rendered in-bounds, scaled to box
        if (this.checked) {
            int color = this.field_22763 ? 0xFFFFFFFF : 0xFFB0B0B0; // grey when inactive
            // With the box capped at 14, boxSize / 6 is at most 2, so the stroke is always 2 px.
            int t = Math.max(2, boxSize / 6); // thickness scales with box

            // Points that fit inside the box with small inset
            int midX = boxX + boxSize / 2 - 1;
            int midY = boxY + boxSize - 4;
            int startX = boxX + 3, startY = boxY + boxSize / 2;
            int endX   = boxX + boxSize - 3, endY = boxY + 3;

            // short stroke then long stroke (classic tick)
            drawThickLine(ctx, startX, startY, midX, midY, color, t);
            drawThickLine(ctx, midX, midY, endX,   endY, color, t);
        }

        // 4) Label text
        var tr = class_310.method_1551().field_1772;
        // With a 14 px box the label starts 20 px from the row's left edge.
        int labelX = boxX + boxSize + 6; // a little more gap
        int labelY = this.method_46427() + (this.field_22759 - tr.field_2000) / 2;
        int textColor = this.field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0;

        // Draw with slight shadow for emphasis
        ctx.method_51430(tr, this.method_25369().method_30937(), labelX, labelY, textColor, true);
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}

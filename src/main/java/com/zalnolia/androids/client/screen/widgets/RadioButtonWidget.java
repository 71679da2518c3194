/*
 * A radio-style row that draws a square box and a label, with a smaller filled square inside the
 * box when selected. Pressing it does not change its own state: it passes itself to the onPressed
 * callback, and the owner must call setSelected on it and on its siblings. Colors go grey when
 * field_22763 is false, and the box is lighter while method_49606 is true.
 */
package com.zalnolia.androids.client.screen.widgets;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_6382;

@Environment(EnvType.CLIENT)
public class RadioButtonWidget extends class_4264 {
    /**
     * Changed only through setSelected, never by a press.
     */
    private boolean selected;
    private Consumer<RadioButtonWidget> onPressed = b -> {};

    public RadioButtonWidget(int x, int y, int w, int h, class_2561 label, boolean selected) {
        super(x, y, w, h, label);
        this.selected = selected;
    }

    public RadioButtonWidget onPressCallback(Consumer<RadioButtonWidget> cb) {
        this.onPressed = cb != null ? cb : b -> {};
        return this;
    }

    /**
     * This override gives method_25367 the selected state in place of whatever the base returns.
     */
    public boolean method_25367() { return selected; }
    public void setSelected(boolean sel) { this.selected = sel; }

    @Override
    protected void method_47399(class_6382 builder) { }

    @Override
    public void method_25306() {
        // The callback runs only when both field_22763 and field_22764 are true.
        if (this.field_22763 && this.field_22764) this.onPressed.accept(this);
    }

    @Override
    protected void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Layout: square box inset from left, then label text
        int boxSize = Math.min(this.field_22759 - 4, 14);
        int boxX = this.method_46426();
        // The box is centered in the row: with height 20 it is 14 px and sits 3 px down, and with
        // height 12 it is 8 px and sits 2 px down.
        int boxY = this.method_46427() + (this.field_22759 - boxSize) / 2;

        // Colors
        int outer = 0xFF000000;
        int inner = this.field_22763
                ? (this.method_49606() ? 0xFF5A5A5A : 0xFF4A4A4A)
                : 0xFF2C2C2C;

        // Draw box
        ctx.method_25294(boxX, boxY, boxX + boxSize, boxY + boxSize, outer);
        ctx.method_25294(boxX + 1, boxY + 1, boxX + boxSize - 1, boxY + boxSize - 1, inner);

        // Inner check when selected
        if (this.selected) {
            int c = this.field_22763 ? 0xFFFFFFFF : 0xFFB0B0B0;
            // A 4 px inset leaves a 6x6 mark in a 14 px box, but with an 8 px box the fill has
            // zero size and nothing shows.
            int pad = 4; // inset for inner square
            ctx.method_25294(boxX + pad, boxY + pad, boxX + boxSize - pad, boxY + boxSize - pad, c);
        }

        // Draw label text with slight shadow
        var tr = class_310.method_1551().field_1772;
        int labelX = boxX + boxSize + 6; // space between box and text
        // The label is centered on the row using the font height in tr.field_2000.
        int labelY = this.method_46427() + (this.field_22759 - tr.field_2000) / 2;
        int color = this.field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0;

        ctx.method_51430(tr, this.method_25369().method_30937(), labelX, labelY, color, true);
    }
}

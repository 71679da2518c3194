/*
 * A vertical bar that fills from the bottom in proportion to value over maxValue and shows
 * "value/maxValue" as a tooltip. update recomputes the stored ratio and the tooltip. Rendering
 * reads only the stored ratio, so a new value or maxValue shows in the fill only after update is
 * called.
 */
package com.zalnolia.androids.client.screen.widgets;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_6382;
import net.minecraft.class_7919;

@Environment(EnvType.CLIENT)
public class VerticalProgressBar extends class_4264 {
    public int value, maxValue;
    private float percentage;

    public VerticalProgressBar(int x, int y, int w, int h, int value, int maxValue) {
        super(x, y, w, h, class_2561.method_30163(""));
        this.value = value;
        this.maxValue = maxValue;
        this.update();
    }

    public void updateTooltip() {
        method_47400(class_7919.method_47407(class_2561.method_30163(String.format("%s/%s", value, maxValue))));
    }

    public void update() {
        // Not clamped: maxValue 0 gives an infinite or NaN ratio, and values above maxValue give
        // more than 1; the render guard skips the fill when maxValue is 0.
        this.percentage = (float) value / (float) maxValue;
        updateTooltip();
    }

    @Override
    public void method_25306() {

    }

    @Override
    protected void method_47399(class_6382 builder) {

    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        context.method_48196(
                class_10799.field_56879,
                this.method_46426(),
                this.method_46427(),
                this.method_46426() + this.field_22758,
                this.method_46427() + this.field_22759,
                0xAA000000);
        if (maxValue > 0 && value > 0) {
            // Fill height in pixels, truncated: height 50 at 3/10 gives 15, filling from y+36 to
            // y+49 inside a 1 px inset.
            int ph = (int) (field_22759 * percentage);
            context.method_48196(
                    class_10799.field_56879,
                    this.method_46426() + 1, this.method_46427() + this.field_22759 - ph + 1,
                    this.method_46426() + this.field_22758 - 1,
                    this.method_46427() + this.field_22759 - 1,
                    0xAAAAFF00);
        }
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        // Refreshes only the tooltip; the fill keeps the old ratio until update runs.
        method_47400(class_7919.method_47407(class_2561.method_30163(String.format("%s/%s", value, maxValue))));
    }
}

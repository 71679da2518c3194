/*
 * A FlatButton for tab strips that shows an optional 16x16 icon instead of text, with its message
 * shown as a tooltip. When isActive is true it draws a 0xFF21BBCC strip near the bottom of a 16 px
 * square before the icon is drawn, so the icon covers any part of the strip it overlaps.
 */
package com.zalnolia.androids.client.screen.widgets;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class FlatTabButton extends FlatButton {
    private static final int ICON_PADDING = 2;
    @Nullable
    private final class_2960 icon;
    /**
     * isActive is public and only read while drawing; the button itself never sets it, so the
     * owner has to.
     */
    public boolean isActive = false;

    public FlatTabButton(
        int x,
        int y,
        int width,
        int height,
        class_2561 message,
        class_4185.class_4241 onPress,
        @Nullable class_2960 icon) {
        // The message is replaced with empty text and given to method_47400 through
        // class_7919.method_47407, so it appears only as a tooltip, never as a label.
        super(x, y, width, height, class_2561.method_43473(), onPress);
        this.method_47400(class_7919.method_47407(message));
        this.icon = icon;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        super.method_48579(context, mouseX, mouseY, deltaTicks);

        if (isActive) {
            // The strip uses a fixed 16, not the button size; at (100, 40) it covers x 102 to 114
            // and y 54 to 56.
            context.method_25294(
                this.method_46426() + ICON_PADDING,
                this.method_46427() + 16 - ICON_PADDING,
                this.method_46426() + 16 - ICON_PADDING,
                this.method_46427() + 16,
                0xFF21BBCC
            );
        }

        if (this.icon != null) {
            // The icon is stretched to the button size minus 2 px on each side, so a 20x20 button
            // shows it at 16x16, starting 2 px in.
            context.method_25302(
                class_10799.field_56883,
                this.icon,
                this.method_46426() + ICON_PADDING,
                this.method_46427() + ICON_PADDING,
                0.0F,
                0.0F,
                this.method_25368() - (ICON_PADDING * 2),
                this.method_25364() - (ICON_PADDING * 2),
                16,
                16,
                16,
                16
            );
        }
    }
}

/*
 * A button that draws one of three sprites from TEXTURES, chosen by method_52729 from field_22763
 * and method_25367, tinted with class_9848.method_61317(field_22765), and then draws its message
 * in textColor blended with field_22765.
 */
package com.zalnolia.androids.client.screen.widgets;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_8666;
import net.minecraft.class_9848;

@Environment(value = EnvType.CLIENT)
public class ColoredButtonWidget extends class_4185 {
    private static final class_8666 TEXTURES = new class_8666(
            class_2960.method_60656("widget/button"), class_2960.method_60656("widget/button_disabled"), class_2960.method_60656("widget/button_highlighted")
    );
    /**
     * textColor is public and read on every draw, so a change shows from the next frame.
     */
    public int textColor;

    public ColoredButtonWidget(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress, int textColor) {
        super(x, y, width, height, message, onPress, Supplier::get);
        this.textColor = textColor;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        class_310 minecraftClient = class_310.method_1551();
        // The sprite is stretched to the button's full width and height.
        context.method_52707(
                class_10799.field_56883, ColoredButtonWidget.TEXTURES.method_52729(this.field_22763, method_25367()), this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), class_9848.method_61317(this.field_22765)
        );
        // color mixes field_22765 into textColor, so the label fades with the button.
        int color = class_9848.method_71346(this.field_22765, textColor);
        this.method_48589(context, minecraftClient.field_1772, color);
    }
}

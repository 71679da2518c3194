/*
 * Draws the base screen content, then the screen's title centred on it.
 */
package com.zalnolia.androids.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * The example screen the open_simple key shows: its title in the middle.
 */
@Environment(EnvType.CLIENT)
public class MySimpleScreen extends class_437 {
    public MySimpleScreen(class_2561 title) {
        super(title);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Half the width and half the height give the centre point, and the colour has alpha FF,
        // so the title is fully opaque white.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2, 0xFFFFFFFF);
    }
}

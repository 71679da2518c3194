/*
 * A flat button that fills its bounds with a translucent rectangle and draws its message on top.
 * isPressed is set on mouse down and cleared on mouse up, and a hovered button that is not held
 * gets a lighter fill. The label is white while field_22763 is true and grey otherwise, blended
 * with field_22765.
 */
package com.zalnolia.androids.client.screen.widgets;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_9848;

@Environment(EnvType.CLIENT)
public class FlatButton extends class_4185 {

    /**
     * isPressed holds only what the two mouse handlers below set, and the draw step reads it to
     * pick the fill.
     */
    private boolean isPressed = false;

    public FlatButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
        super(x, y, width, height, message, onPress, Supplier::get);
    }

    // Listen for mouse down
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The flag is set before super runs, so it is true even when super returns false.
        isPressed = true;
        return super.method_25402(mouseX, mouseY, button);
    }

    // Listen for mouse up
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        isPressed = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        // Hover effect, pressed effect, and normal state
        if (this.method_49606() && !isPressed) {
            context.method_48196(
                    class_10799.field_56879,
                    this.method_46426(), this.method_46427(),
                    this.method_46426() + this.field_22758, this.method_46427() + this.field_22759,
                    0xAA393939
            );
        } else if (isPressed) {
            context.method_48196(
                    class_10799.field_56879,
                    this.method_46426(), this.method_46427(),
                    this.method_46426() + this.field_22758, this.method_46427() + this.field_22759,
                    0xAA000000
            );
        } else {
            context.method_48196(
                    class_10799.field_56879,
                    this.method_46426(), this.method_46427(),
                    this.method_46426() + this.field_22758, this.method_46427() + this.field_22759,
                    0xAA000000
            );
        }

        // Grey 0xFFA0A0A0 marks the inactive case, and method_71346 blends field_22765 into the
        // chosen color.
        int color = class_9848.method_71346(this.field_22765, this.field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
        this.method_48589(context, class_310.method_1551().field_1772, color);
    }
}

/*
 * A clickable toggle that flips its boolean state on press, reports the new state to a
 * SwitchAction, and draws one of four sprites chosen by that state and by method_49606.
 */
package com.zalnolia.androids.client.screen.widgets;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_6382;

@Environment(EnvType.CLIENT)
public class SwitchWidget extends class_4264 {

    /**
     * The sprite ids are public, non-final statics, so reassigning one changes it for every
     * switch.
     */
    public static class_2960 SPRITE_OFF = class_2960.method_60655("androids","switch_off");
    public static class_2960 SPRITE_OFF_HOVER = class_2960.method_60655("androids","switch_off_hover");
    public static class_2960 SPRITE_ON = class_2960.method_60655("androids","switch_on");
    public static class_2960 SPRITE_ON_HOVER = class_2960.method_60655("androids","switch_on_hover");
    public boolean isActive;
    public SwitchAction action;
    public SwitchWidget(int x, int y, int w, int h, boolean defaultState, SwitchAction onSwitch) {
        super(x, y, w, h, class_2561.method_30163(""));
        action = onSwitch;
        isActive = defaultState;
    }

    @Override
    public void method_25306() {
        // The state flips before the callback runs, so onPress gets the new value: a switch
        // starting false passes true on its first press.
        isActive = !isActive;
        this.action.onPress(this, this.isActive);
    }

    @Override
    protected void method_47399(class_6382 builder) {

    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        class_2960 texture;
        // With isActive false the off pair is used, otherwise the on pair; within each pair,
        // method_49606 returning true picks the _hover sprite.
        if(!isActive){
            texture = this.method_49606()?SPRITE_OFF_HOVER:SPRITE_OFF;
        }else{
            texture = this.method_49606()?SPRITE_ON_HOVER:SPRITE_ON;
        }
        context.method_52706(
                class_10799.field_56883,
                texture, this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364()
        );
    }

    @Environment(EnvType.CLIENT)
    public static interface SwitchAction {
        void onPress(SwitchWidget widget, boolean to);
    }
}

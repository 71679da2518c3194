/*
 * Main Android tab: a vertical power bar and an on/off switch over android_inventory.png, with the
 * entity model drawn in a box on the left. build creates the widgets and keeps them in fields, so
 * handledScreenTick can update them in place instead of rebuilding. Each tick re-resolves the
 * parent's entity and, on every fourth value of its field_6012, copies power, capacity and the on
 * state into the widgets.
 */
package com.zalnolia.androids.client.screen.android;

import com.zalnolia.androids.client.screen.base.BaseScreenTab;
import com.zalnolia.androids.client.screen.widgets.SwitchWidget;
import com.zalnolia.androids.client.screen.widgets.VerticalProgressBar;
import com.zalnolia.androids.entities.android.AndroidInventoryScreenHandler;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4068;
import net.minecraft.class_490;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
class InventoryTab extends BaseScreenTab<AndroidInventoryHandledScreen> {

    private static final class_2960 TEXTURE = class_2960.method_60655("androids", "textures/gui/android_inventory.png");

    /**
     * Both fields are assigned in build and null-checked in handledScreenTick, since the switch is
     * only created when an entity is present.
     */
    protected VerticalProgressBar progressBar;
    protected SwitchWidget switchWidget;

    public InventoryTab(AndroidInventoryHandledScreen parent, class_2561 title, @Nullable class_1799 iconStack, @Nullable class_2960 texture) {
        super(parent, title, iconStack, texture);
    }

    @Override
    public void build(List<class_4068> elements) {
        int i = (parent.field_22789 - parent.backgroundWidth) / 2;
        int j = (parent.field_22790 - parent.backgroundHeight) / 2;

        // The bar occupies 8 by 72 pixels at offset 141,7 from the background corner; the (int)
        // casts drop any fractional part of power or capacity.
        elements.add((progressBar = new VerticalProgressBar(
                i + 141,
                j + 7,
                8, 72,
                (int) parent.entity.getTotalPower(),
                (int) parent.entity.getTotalCapacity()
        )));

        if (parent.entity != null) {
            // The client is captured once here and reused by the switch callback.
            class_310 mc = class_310.method_1551();
            // Starts in the entity's current isOn() state; the callback receives the switch's new
            // value.
            elements.add((switchWidget = new SwitchWidget(
                    i + 108, j + 18,
                    24, 24,
                    parent.entity.isOn(),
                    (widget, value) -> {
                        assert mc.field_1761 != null;
                        // Toggling sends SWITCH_BUTTON_ON when switched on and SWITCH_BUTTON_OFF
                        // when off, with this handler's field_7763.
                        if (value) {
                            mc.field_1761.method_2900(parent.handler.field_7763, AndroidInventoryScreenHandler.SWITCH_BUTTON_ON);  
                        } else {
                                mc.field_1761.method_2900(parent.handler.field_7763, AndroidInventoryScreenHandler.SWITCH_BUTTON_OFF);
                        }
                    }
            )));
        }
    }

    @Override
    public void drawBackground(class_332 context, float delta, int mouseX, int mouseY) {
        int i = (parent.field_22789 - parent.backgroundWidth) / 2;
        int j = (parent.field_22790 - parent.backgroundHeight) / 2;
        context.method_25290(
                class_10799.field_56883,
                TEXTURE,
                i,
                j,
                0,
                0,
                parent.backgroundWidth, parent.backgroundHeight,
                256, 256
        );
        if (parent.entity != null) {
            // Draws the entity in the box from (i+26, j+8) to (i+78, j+77) at scale 30, rotated π
            // about X and by field_6283 degrees about Y; for example, a field_6283 of 90 becomes
            // π/2.
            class_490.method_48472(context, i+26, j+8, i+78, j+77, 30.0f, new Vector3f(0, 1, 0),new Quaternionf().rotationXYZ((float) Math.PI, (float) Math.toRadians(parent.entity.field_6283), 0.0f), null, parent.entity);
        }
    }
    
    @Override
    public void handledScreenTick() {
        super.handledScreenTick();
        // Re-resolves the entity first, so the values below come from the entity currently in the
        // world.
        parent.resyncEntity();

        // Throttles updates to every fourth value of field_6012: they happen at 0, 4, 8 and so on,
        // and never in between.
        if ((parent.entity.field_6012 % 4) == 0) {
            if (progressBar != null) {
                progressBar.value = (int) parent.entity.getTotalPower();
                progressBar.maxValue = (int) parent.entity.getTotalCapacity();
                // Called after both value and maxValue are set, so update sees the new pair.
                progressBar.update();
            }

            if (switchWidget != null) {
                switchWidget.isActive = parent.entity.isOn();
            }
        }
    }
}

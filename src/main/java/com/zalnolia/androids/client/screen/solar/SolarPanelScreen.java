/*
 * A client-only screen for SolarPanelScreenHandler built on BaseMachineScreen; it turns on the
 * base class's machine overlay and, in method_2388, passes a class_1799 made from
 * ModBlocks.SOLAR_PANEL.method_15441() to method_51427 at (-22, 20) before running the base
 * method_2388.
 */
package com.zalnolia.androids.client.screen.solar;

import com.zalnolia.androids.ModBlocks;
import com.zalnolia.androids.client.screen.base.BaseMachineScreen;
import com.zalnolia.androids.screen.solar.SolarPanelScreenHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class SolarPanelScreen extends BaseMachineScreen<SolarPanelScreenHandler> {
    public SolarPanelScreen(SolarPanelScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected boolean shouldDrawMachineOverlay() {
        return true;
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51427(new class_1799(ModBlocks.SOLAR_PANEL.method_15441()), -22, 20);
        // The super call comes after the stamp, so whatever the base draws here lands on top of
        // it.
        super.method_2388(context, mouseX, mouseY);
    }
}

/*
 * Binds the machine base to ModScreenHandlers.SOLAR_PANEL and adds nothing of its own. Its two
 * constructors forward to the base's two constructors: one builds empty storage, and one uses the
 * supplied inventory and properties.
 */
package com.zalnolia.androids.screen.solar;

import com.zalnolia.androids.screen.ModScreenHandlers;
import com.zalnolia.androids.screen.base.BaseMachineScreenHandler;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_3913;

public class SolarPanelScreenHandler extends BaseMachineScreenHandler {
    public SolarPanelScreenHandler(int syncId, class_1661 playerInv) {
        super(ModScreenHandlers.SOLAR_PANEL, syncId, playerInv);
    }

    // Variant that accepts the machine inventory and props
    public SolarPanelScreenHandler(int syncId, class_1661 playerInv,
                                   class_1263 machineInv, class_3913 props) {
        super(ModScreenHandlers.SOLAR_PANEL, syncId, playerInv, machineInv, props);
    }
}

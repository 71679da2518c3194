/*
 * Builds one class_3917 per handler class from that class's constructor and registers it under the
 * "androids" namespace, with the ids "solar_panel" and "counter". The results are stored in static
 * fields, which stay null until register() runs. Handler constructors pass these fields to their
 * superclass, so a handler built before register() receives a null type.
 */
package com.zalnolia.androids.screen;

import com.zalnolia.androids.screen.counter.MyCounterScreenHandler;
import com.zalnolia.androids.screen.solar.SolarPanelScreenHandler;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public final class ModScreenHandlers {
    private ModScreenHandlers() {}

    public static class_3917<SolarPanelScreenHandler> SOLAR_PANEL;
    public static class_3917<MyCounterScreenHandler> COUNTER;

    public static void register() {
        SOLAR_PANEL = (class_3917<SolarPanelScreenHandler>) class_2378.method_10230(class_7923.field_41187,
                class_2960.method_60655("androids",  "solar_panel"), new class_3917(SolarPanelScreenHandler::new, class_7701.field_40182));

        COUNTER = (class_3917)class_2378.method_10230(
                class_7923.field_41187,
                class_2960.method_60655("androids", "counter"),
                new class_3917(MyCounterScreenHandler::new, class_7701.field_40182)
        );
    }
}

/*
 * Item whose settings are extended by method_66332 with class_1740.field_7892 and
 * class_8051.field_41934.
 */
package com.zalnolia.androids.items;

import net.minecraft.class_1740;
import net.minecraft.class_1792;
import net.minecraft.class_8051;

public class ControllerHeadsetItem extends class_1792 {
    public ControllerHeadsetItem(class_1792.class_1793 settings) {
        super(settings
                .method_66332(class_1740.field_7892, class_8051.field_41934)
        );

    }
}

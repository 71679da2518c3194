/*
 * Controller chip variant that adds nothing of its own; it inherits ChipItem's default script
 * component.
 */
package com.zalnolia.androids.items.chips;

import net.minecraft.class_1792;

public class ControllerChipItem extends ChipItem {
    public ControllerChipItem(class_1792.class_1793 settings) {
        super(settings);
    }
}

/*
 * Plain item with no behavior beyond the settings passed to its constructor.
 */
package com.zalnolia.androids.items;

import net.minecraft.class_1792;

public class Cable extends class_1792 {
    public Cable(class_1792.class_1793 settings) {
        super(settings);
    }
}

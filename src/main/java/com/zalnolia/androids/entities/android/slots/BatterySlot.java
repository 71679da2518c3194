/*
 * Restricts a container slot so a stack may be inserted only when its item is a BatteryItem;
 * everything else comes from the base slot.
 */
package com.zalnolia.androids.entities.android.slots;

import com.zalnolia.androids.items.BatteryItem;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * Slot that takes batteries only.
 */
public class BatterySlot extends class_1735 {
    public BatterySlot(class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return stack.method_7909() instanceof BatteryItem;
    }
}

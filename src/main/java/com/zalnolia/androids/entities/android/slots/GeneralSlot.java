package com.zalnolia.androids.entities.android.slots;

import com.zalnolia.androids.items.Cable;
import com.zalnolia.androids.items.chips.ChipItem;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * Storage slot: anything but cables, armor and chips, which have slots of their own.
 */
public class GeneralSlot extends class_1735 {
    public GeneralSlot(class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        class_1792 item = stack.method_7909();
        return !(item instanceof Cable) && !(item instanceof ChipItem) && !ArmorUtils.isArmor(stack);
    }
}

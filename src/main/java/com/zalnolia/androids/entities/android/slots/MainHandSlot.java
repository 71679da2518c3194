package com.zalnolia.androids.entities.android.slots;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_9334;

/**
 * Main hand: tools and weapons, recognised by their tool component (swords carry one too). Armor
 * and food have none.
 */
public class MainHandSlot extends class_1735 {
    public MainHandSlot(class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return stack.method_57826(class_9334.field_50077) && !ArmorUtils.isArmor(stack);
    }
}

/*
 * A handler that holds one integer counter in a one-entry property array, registered at
 * construction, beside the same player inventory layout as the machine base. getCounter reads
 * entry 0, and increment writes back that value plus one.
 */
package com.zalnolia.androids.screen.counter;

import com.zalnolia.androids.screen.ModScreenHandlers;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class MyCounterScreenHandler extends class_1703 {
    private static final int COUNTER_INDEX = 0;
    private final class_3913 props = new class_3919(1);

    public MyCounterScreenHandler(int syncId, class_1661 playerInv) {
        super(ModScreenHandlers.COUNTER, syncId);
        this.method_17360(props);
        bindPlayerInventory(playerInv);
    }

    /**
     * Slots step 18 units from x 8. The main rows sit at y 84, 102 and 120 and the hotbar at 142.
     * Because the main rows are added before the hotbar, the first slot added holds inventory
     * index 9, not 0.
     */
    private void bindPlayerInventory(class_1661 inv) {
        final int startX = 8;
        final int startY = 84;
        int y = startY;

        // 3 rows: 27 slots (indices 9..35)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(inv, col + row * 9 + 9, startX + col * 18, y));
            }
            y += 18;
        }

        // hotbar: indices 0..8
        y += 4;
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(inv, col, startX + col * 18, y));
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    public int getCounter() {
        return this.props.method_17390(COUNTER_INDEX);
    }

    /**
     * The read and the write are separate calls. At Integer.MAX_VALUE the addition wraps to
     * Integer.MIN_VALUE.
     */
    public void increment() {
        int v = this.props.method_17390(COUNTER_INDEX);
        this.props.method_17391(COUNTER_INDEX, v + 1);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        // no item transfers
        return class_1799.field_8037;
    }
}

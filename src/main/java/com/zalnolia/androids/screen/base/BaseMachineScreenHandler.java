/*
 * Shared base for machine handlers that adds a MachineProps-sized property array and the player
 * inventory slots, then exposes energy and progress through getters that read that array by
 * MachineProps index. One constructor builds an empty zero-size inventory and a fresh array. The
 * other takes both from the caller. Both constructors register the array before binding slots.
 */
package com.zalnolia.androids.screen.base;

import com.zalnolia.androids.screen.MachineProps;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3917;
import net.minecraft.class_3919;

public abstract class BaseMachineScreenHandler extends class_1703 {
    protected final class_1263 machineInv;
    protected final class_3913 props;

    protected BaseMachineScreenHandler(class_3917<?> type, int syncId, class_1661 playerInv) {
        super(type, syncId);
        this.machineInv = new class_1277(0);
        this.props = new class_3919(MachineProps.SIZE);
        this.method_17360(props);
        bindPlayerInventory(playerInv);
    }


    protected BaseMachineScreenHandler(class_3917<?> type, int syncId, class_1661 playerInv,
                                    class_1263 machineInv, class_3913 props) {
        super(type, syncId);
        this.machineInv = machineInv;
        this.props = props;
        this.method_17360(props);
        bindPlayerInventory(playerInv);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    /**
     * Columns and rows step 18 units from (8, 84), so the three main rows sit at y 84, 102 and
     * 120. After the loop y is 138, and the extra 4 puts the hotbar row at 142.
     */
    protected void bindPlayerInventory(class_1661 inv) {
        final int invX = 8;
        final int invY = 84;
        int y = invY;

        // 27 slots (indices 9..35)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(inv, col + row * 9 + 9, invX + col * 18, y));
            }
            y += 18;
        }

        // Hotbar (indices 0..8)
        y += 4;
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(inv, col, invX + col * 18, y));
        }
    }

    /**
     * Each getter returns whatever is currently stored at its index, in the array that was built
     * or passed in at construction.
     */
    public int getEnergy() {
        return props.method_17390(MachineProps.ENERGY);
    }

    public int getMaxEnergy() {
        return props.method_17390(MachineProps.MAX_ENERGY);
    }

    public int getProgress() {
        return props.method_17390(MachineProps.PROGRESS);
    }

    public int getMaxProgress() {
        return props.method_17390(MachineProps.MAX_PROGRESS);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        // no item transfers
        return class_1799.field_8037;
    }
}

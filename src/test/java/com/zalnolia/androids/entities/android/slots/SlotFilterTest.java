/*
 * Checks which items four slot classes accept, each built on one 12-slot inventory. accepts() maps
 * each item to the slot's method_7680 result for a one-item stack of it, keeping the argument
 * order.
 */
package com.zalnolia.androids.entities.android.slots;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalnolia.androids.ModItems;
import com.zalnolia.androids.TestGame;

import java.util.List;

import net.minecraft.class_1277;
import net.minecraft.class_1304;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1935;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The four expectations SlotFilteringTest prints, asserted. */
class SlotFilterTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    private static List<Boolean> accepts(class_1735 slot, class_1935... items) {
        return java.util.Arrays.stream(items).map(item -> slot.method_7680(new class_1799(item))).toList();
    }

    @Test
    void slotsTakeWhatSlotFilteringTestExpects() {
        class_1277 inventory = new class_1277(12);
        assertEquals(List.of(true, false, false), accepts(new ArmorSlot(inventory, 4, 8, 8, class_1304.field_6169),
                class_1802.field_8805, class_1802.field_8058, class_1802.field_8802));
        // ChipSlot takes the chip but neither the cable nor the first item that ArmorSlot accepts.
        assertEquals(List.of(true, false, false), accepts(new ChipSlot(inventory, 6, 109, 8),
                ModItems.CHIP, ModItems.CABLE, class_1802.field_8805));
        assertEquals(List.of(true, true, false, false), accepts(new MainHandSlot(inventory, 0, 81, 8),
                class_1802.field_8802, class_1802.field_8377, class_1802.field_8805, class_1802.field_8279));
        // GeneralSlot takes the first item but refuses the cable, the chip and that armor-slot
        // item.
        assertEquals(List.of(true, false, false, false), accepts(new GeneralSlot(inventory, 9, 109, 26),
                class_1802.field_8279, ModItems.CABLE, class_1802.field_8805, ModItems.CHIP));
    }
}

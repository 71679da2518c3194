/*
 * Extends class_1277 to report per-slot changes to registered SlotChangeListener objects. A
 * snapshot array keeps the last stack seen in each slot. Each method_5431 call compares every slot
 * with its snapshot entry, fires the listeners for slots that differ and updates those entries.
 * Changes are noticed only when method_5431 runs, and syncSnapshotNoEvent resets the baseline
 * without firing events.
 */
package com.zalnolia.androids.entities.android.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1277;
import net.minecraft.class_1799;

public class TrackedInventory extends class_1277 {

    private final List<SlotChangeListener> listeners = new ArrayList<>();
    private final class_1799[] snapshot;

    public TrackedInventory(int size) {
        super(size);
        snapshot = new class_1799[size];
        for (int i = 0; i < size; i++) {
            snapshot[i] = class_1799.field_8037;
        }
        // Takes the baseline from the current contents, so the first method_5431 reports only
        // later changes.
        syncSnapshotNoEvent();
    }

    private static boolean stacksExactlyEqual(class_1799 a, class_1799 b) {
        // The count is checked as well, so a slot whose stack only grows or shrinks still fires.
        return class_1799.method_31577(a, b) && a.method_7947() == b.method_7947();
    }

    public void addSlotListener(SlotChangeListener l) {
        listeners.add(l);
    }

    public void removeSlotListener(SlotChangeListener l) {
        listeners.remove(l);
    }

    /**
     * Force snapshot to current stacks without firing events.
     */
    public void syncSnapshotNoEvent() {
        for (int i = 0; i < method_5439(); i++) {
            snapshot[i] = method_5438(i).method_7972();
        }
    }

    @Override
    public void method_5431() {
        super.method_5431();
        for (int i = 0; i < method_5439(); i++) {
            class_1799 oldS = snapshot[i];
            class_1799 newS = method_5438(i);
            if (!stacksExactlyEqual(oldS, newS)) {
                fire(i, oldS.method_7972(), newS.method_7972());
                snapshot[i] = newS.method_7972();
            }
        }
    }

    private void fire(int slot, class_1799 oldS, class_1799 newS) {
        for (SlotChangeListener l : listeners) {
            l.onSlotChanged(this, slot, oldS, newS);
        }
    }
}

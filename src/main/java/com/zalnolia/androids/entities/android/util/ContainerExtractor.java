/*
 * Moves items of one registry id from a block entity's slots into an AndroidEntity's inventory.
 * takeFromContainerToEntity walks the source slots in index order and hands a sized copy of each
 * matching stack to insertStackIntoInventory. It then removes from the source only what that
 * helper reports as placed, and marks both sides changed with method_5431 at the end.
 */
package com.zalnolia.androids.entities.android.util;

import com.zalnolia.androids.entities.android.AndroidEntity;

import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ContainerExtractor {

    /**
     * Try to take up to `wanted` items of the given identifier from the container located
     * at `containerPos` into the provided AndroidEntity inventory. Returns the number taken.
     * This method handles gathering stacks from multiple container slots if necessary.
     */
    public static int takeFromContainerToEntity(AndroidEntity entity, class_1937 world, class_2338 containerPos, String itemIdString, int wanted) {
        // Null arguments, a world whose method_8608 is true, a non-positive count, and a blank or
        // unparseable id all return 0 before anything in the world is read.
        if (world == null || world.method_8608() || entity == null || containerPos == null) return 0;
        if (wanted <= 0) return 0;
        if (itemIdString == null || itemIdString.isBlank()) return 0;

        class_2960 id = class_2960.method_12829(itemIdString);
        if (id == null) return 0;
        class_1792 targetItem = class_7923.field_41178.method_63535(id);
        if (targetItem == class_1802.field_8162) return 0;

        class_2586 be = world.method_8321(containerPos);
        if (!(be instanceof class_1263)) return 0;

        class_1263 container = (class_1263) be;

        int remainingToTake = wanted;

        // Iterate container slots and move matching stacks to the entity
        for (int i = 0; i < container.method_5439() && remainingToTake > 0; i++) {
            class_1799 slotStack = container.method_5438(i);
            if (slotStack == null || slotStack.method_7960()) continue;
            if (!slotStack.method_31574(targetItem)) continue;

            // Example: wanted is 40, slot 0 holds 16 of the item and slot 3 holds 64. Slot 0
            // offers 16, and if all of it fits, 24 remain. Slot 3 then offers 24. If the entity
            // has room for only 10, 14 come back, slot 3 is left with 54, and the loop goes on to
            // later slots with 14 still wanted.
            int takeFromSlot = Math.min(remainingToTake, slotStack.method_7947());

            // Try to insert into entity inventory
            class_1799 moving = slotStack.method_7972();
            moving.method_7939(takeFromSlot);

            int stillRemaining = insertStackIntoInventory(entity.method_35199(), moving);

            // Only what the entity accepted leaves the container, so items that do not fit stay in
            // their source slot.
            int actuallyMoved = takeFromSlot - stillRemaining;
            if (actuallyMoved > 0) {
                // Remove moved amount from container slot
                class_1799 newSlot = slotStack.method_7972();
                newSlot.method_7934(actuallyMoved);
                // The container is changed only through method_5447 with a fresh copy, never by
                // editing the stack it returned.
                if (newSlot.method_7960()) container.method_5447(i, class_1799.field_8037);
                else container.method_5447(i, newSlot);

                remainingToTake -= actuallyMoved;
            }
        }

        container.method_5431();
        try {
            entity.method_35199().method_5431();
        } catch (Throwable ignored) {
        }

        // The result lies between 0 and wanted. It is below wanted when the container ran out of
        // matching items or the entity ran out of room.
        return wanted - remainingToTake; // how many we actually moved
    }

    /**
     * Returns how many of toInsert could not be placed, and 0 for a null or empty stack. It first
     * tops up partly filled slots that hold an equal stack. Only then does it use empty slots,
     * each taking up to toInsert's own method_7914 count.
     */
    private static int insertStackIntoInventory(class_1263 inv, class_1799 toInsert) {
        if (toInsert == null || toInsert.method_7960()) return 0;
        int remaining = toInsert.method_7947();

        // First try to merge into existing stacks
        for (int i = 0; i < inv.method_5439() && remaining > 0; i++) {
            class_1799 slot = inv.method_5438(i);
            if (slot == null || slot.method_7960()) continue;
            if (!slot.method_31574(toInsert.method_7909())) continue;
            if (!class_1799.method_31577(slot, toInsert)) continue;

            int maxStack = Math.min(slot.method_7914(), toInsert.method_7914());
            // Example: a slot holding 60 with a limit of 64, with 10 remaining, takes 4 and leaves
            // 6 for later slots.
            int transferable = Math.min(remaining, maxStack - slot.method_7947());
            if (transferable > 0) {
                class_1799 newSlot = slot.method_7972();
                newSlot.method_7933(transferable);
                inv.method_5447(i, newSlot);
                remaining -= transferable;
            }
        }

        // Then fill empty slots
        for (int i = 0; i < inv.method_5439() && remaining > 0; i++) {
            class_1799 slot = inv.method_5438(i);
            if (slot == null || slot.method_7960()) {
                int putAmount = Math.min(remaining, toInsert.method_7914());
                class_1799 toPut = toInsert.method_7972();
                toPut.method_7939(putAmount);
                inv.method_5447(i, toPut);
                remaining -= putAmount;
            }
        }

        return remaining; // leftover that couldn't be inserted
    }
}

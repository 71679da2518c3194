/*
 * Plants from an owner's inventory at plantPos, which is groundPos.method_10084(), and runs only
 * when the world's method_8608 is false. Both public methods require groundPos to hold a
 * class_2344 block or class_2246.field_10362, and plantPos to pass method_26215 or method_45474.
 * Each then picks a slot and a block state and passes them to placeBlockAndConsume, which places
 * the block and removes one item from that slot.
 */
package com.zalnolia.androids.entities.android.util;

import net.minecraft.class_1263;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_6067;
import net.minecraft.class_7923;

public final class Seeder {
    public static boolean plantFirstMatchingSeed(class_6067 owner, class_1937 world, class_2338 groundPos) {
        if (owner == null || world == null || groundPos == null) return false;
        if (world.method_8608()) return false;
        class_1263 inv = owner.method_35199();
        if (inv == null) return false;
        
        class_2680 soilState = world.method_8320(groundPos);
        boolean soilOk = soilState.method_26204() instanceof class_2344 || soilState.method_27852(class_2246.field_10362);
        if (!soilOk) return false;
        
        class_2338 plantPos = groundPos.method_10084();
        class_2680 destState = world.method_8320(plantPos);
        if (!(destState.method_26215() || destState.method_45474())) return false;

        // Slots are tried in index order, and the first successful placement wins. A class_1747
        // item is tried first with its block's default state, and since canPlacePlantAt looks only
        // at the destination, any such block item qualifies. If that placement fails, or the item
        // is not a class_1747, the fixed item mapping is tried for the same slot.
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack == null || stack.method_7960()) continue;
            class_1792 item = stack.method_7909();
            
            if (item instanceof class_1747 blockItem) {
                class_2248 toPlace = blockItem.method_7711();
                class_2680 placeState = toPlace.method_9564();
                if (canPlacePlantAt(world, plantPos, placeState)) {
                    if (placeBlockAndConsume(world, plantPos, placeState, inv, i)) return true;
                }
            }
            class_2680 cropState = mapSeedItemToCropState(item);
            if (cropState != null && canPlacePlantAt(world, plantPos, cropState)) {
                if (placeBlockAndConsume(world, plantPos, cropState, inv, i)) return true;
            }
        }
        return false;
    }
    /**
     * Places state at pos, and only if method_8652 reports success does it take one item from the
     * slot. The slot gets a copy reduced by one, or class_1799.field_8037 once that copy is empty.
     * It returns false with the inventory untouched when placement fails.
     */
    private static boolean placeBlockAndConsume(class_1937 world, class_2338 pos, class_2680 state, class_1263 inv, int slot) {
        if (!world.method_8652(pos, state, 3)) return false;
        class_1799 old = inv.method_5438(slot);
        class_1799 newStack = old.method_7972();
        newStack.method_7934(1);
        if (newStack.method_7960()) inv.method_5447(slot, class_1799.field_8037);
        else inv.method_5447(slot, newStack);
        // When the world is a class_3218, any block entity now at pos is marked changed as well.
        // Errors from the inventory's method_5431 are ignored and do not undo the placement.
        if (world instanceof class_3218) {
            class_2586 be = world.method_8321(pos);
            if (be != null) be.method_5431();
        }
        try { inv.method_5431(); } catch (Throwable ignored) {}
        return true;
    }
    /**
     * placeState is not consulted, so the answer depends only on the state already at pos.
     */
    private static boolean canPlacePlantAt(class_1937 world, class_2338 pos, class_2680 placeState) {
        class_2680 dest = world.method_8320(pos);
        if (!(dest.method_26215() || dest.method_45474())) return false;
        return true;
    }
    /**
     * Maps seven specific items to the default state of a fixed block and returns null for any
     * other item.
     */
    private static class_2680 mapSeedItemToCropState(class_1792 item) {
        if (item == class_1802.field_8317) return class_2246.field_10293.method_9564();
        if (item == class_1802.field_8309) return class_2246.field_10341.method_9564();
        if (item == class_1802.field_8567) return class_2246.field_10247.method_9564();
        if (item == class_1802.field_8179) return class_2246.field_10609.method_9564();
        if (item == class_1802.field_46250) return class_2246.field_46287.method_9564();
        if (item == class_1802.field_46249) return class_2246.field_46286.method_9564();
        if (item == class_1802.field_8790) return class_2246.field_9974.method_9564();
        return null;
    }
    /**
     * Plants the item named by itemIdString instead of the first usable one. Only the first slot
     * holding that item is used. Its state comes from the item's block if it is a class_1747,
     * otherwise from mapSeedItemToCropState. Placement is attempted once, so a failed placement
     * returns false without trying later slots.
     */
    public static boolean plantSeedById(class_6067 owner, class_1937 world, class_2338 groundPos, String itemIdString) {
        if (owner == null || world == null || groundPos == null) return false;
        if (world.method_8608()) return false;
        class_1263 inv = owner.method_35199();
        if (inv == null) return false;
        
        if (itemIdString == null || itemIdString.isBlank()) return false;
        class_2960 id = class_2960.method_12829(itemIdString);
        if (id == null) return false;
        class_1792 want = class_7923.field_41178.method_63535(id);
        if (want == class_1802.field_8162) return false;
        
        class_2680 soilState = world.method_8320(groundPos);
        boolean soilOk = soilState.method_26204() instanceof class_2344 || soilState.method_27852(class_2246.field_10362);
        if (!soilOk) return false;
        
        class_2338 plantPos = groundPos.method_10084();
        class_2680 destState = world.method_8320(plantPos);
        if (!(destState.method_26215() || destState.method_45474())) return false;

        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack == null || stack.method_7960()) continue;
            if (!stack.method_31574(want)) continue;
            
            class_2680 cropState = null;
            
            if (want instanceof class_1747 blockItem) {
                cropState = blockItem.method_7711().method_9564();
            } else {
                cropState = mapSeedItemToCropState(want);
            }
            // The state depends only on want, so if it is null here it is null for every slot, and
            // the method ends with false.
            if (cropState == null) continue;
            
            return placeBlockAndConsume(world, plantPos, cropState, inv, i);
        }
        return false;
    }
}

/*
 * Converts a fixed-size item list to and from an "Items" list in a compound. Each non-empty stack
 * is stored with its index under "Slot" and its codec form under "Stack". Both directions use the
 * same codec and registry-aware ops, so reading restores each stack to its written index. Empty
 * slots are not written and are left as clear() sets them.
 */
package com.zalnolia.androids.util;

import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_7225;

public class InventorySerializer {
    public static void readNbt(class_2487 nbt, class_7225.class_7874 registryLookup, class_2371<class_1799> items) {
        // Clearing first means slots absent from the tag cannot keep earlier contents.
        items.clear();

        if (nbt.method_10545("Items")) {
            class_2499 itemsList = nbt.method_68569("Items");

            for (int i = 0; i < itemsList.size(); i++) {
                try {
                    class_2487 itemTag = itemsList.method_68582(i);

                    if (itemTag.method_10545("Slot") && itemTag.method_10545("Stack")) {
                        // The -1 fallback fails the range check below, as does 9 in a 9-entry
                        // list, so such entries are skipped.
                        int slot = itemTag.method_68083("Slot", -1);

                        if (slot >= 0 && slot < items.size()) {
                            // A stack the codec cannot decode at all is logged and stored as the
                            // empty-stack constant. A partial result is kept.
                            class_1799 stack = class_1799.field_24671
                                    .parse(registryLookup.method_57093(class_2509.field_11560),
                                            itemTag.method_68568("Stack"))
                                    .resultOrPartial(error -> System.err.println("Failed to decode item stack: " + error))
                                    .orElse(class_1799.field_8037);
                            items.set(slot, stack);
                        }
                    }
                } catch (Exception e) {
                    // An exception affects only this entry, and the loop moves on to the next
                    // index.
                    System.err.println("Error loading item at index " + i + ": " + e.getMessage());
                }
            }
        }
    }

    public static void writeNbt(class_2487 nbt, class_7225.class_7874 registryLookup,
                                class_2371<class_1799> items) {
        class_2499 itemsList = new class_2499();

        for (int i = 0; i < items.size(); i++) {
            class_1799 stack = items.get(i);

            if (!stack.method_7960()) {
                class_2487 itemTag = new class_2487();
                // The index is cast to a byte, so 128 becomes -128, which readNbt's range check
                // then rejects.
                itemTag.method_10567("Slot", (byte) i);

                // If encoding fails, the entry is still written with an empty compound as its
                // Stack.
                itemTag.method_10566("Stack", class_1799.field_24671
                        .encodeStart(registryLookup.method_57093(class_2509.field_11560), stack)
                        .result()
                        .orElse(new class_2487()));

                itemsList.add(itemTag);
            }
        }

        nbt.method_10566("Items", itemsList);
    }
}

// Stand-in for Fabric API's ContainerItemContext: where an item stack lives, so item storages can swap it for a changed one.
package net.fabricmc.fabric.api.transfer.v1.context;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1799;

public interface ContainerItemContext {
    ItemVariant getItemVariant();

    long getAmount();

    // Replaces up to maxAmount of the current variant with newVariant; returns how many were exchanged.
    long exchange(ItemVariant newVariant, long maxAmount, TransactionContext transaction);

    // A context for queries: every exchange succeeds and nothing changes.
    static ContainerItemContext withConstant(class_1799 stack) {
        ItemVariant variant = ItemVariant.of(stack);
        long amount = stack.method_7960() ? 0 : stack.method_7947();
        return new ContainerItemContext() {
            @Override public ItemVariant getItemVariant() { return variant; }
            @Override public long getAmount() { return amount; }
            @Override public long exchange(ItemVariant v, long max, TransactionContext tx) { return Math.min(max, amount); }
        };
    }

    // A context over one slot: an exchange takes the old variant out of the slot and puts the new one in, within the transaction.
    static ContainerItemContext ofSingleSlot(SingleSlotStorage<ItemVariant> slot) {
        return new ContainerItemContext() {
            @Override public ItemVariant getItemVariant() { return slot.getResource(); }
            @Override public long getAmount() { return slot.getAmount(); }

            @Override
            public long exchange(ItemVariant newVariant, long maxAmount, TransactionContext tx) {
                try (Transaction nested = Transaction.openNested(tx)) {
                    long extracted = slot.extract(slot.getResource(), maxAmount, nested);
                    if (extracted > 0 && slot.insert(newVariant, extracted, nested) == extracted) {
                        nested.commit();
                        return extracted;
                    }
                }
                return 0;
            }
        };
    }
}

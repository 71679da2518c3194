// Stand-in for Fabric API's InventoryStorage: transactional slot views over a class_1263 (one wrapper per inventory).
package net.fabricmc.fabric.api.transfer.v1.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2350;

public final class InventoryStorage {
    private static final Map<class_1263, InventoryStorage> WRAPPERS = Collections.synchronizedMap(new WeakHashMap<>());
    private final class_1263 inventory;
    private final List<Slot> slots = new ArrayList<>();

    private InventoryStorage(class_1263 inventory) { this.inventory = inventory; }

    // The side only matters for sided inventories, which nothing here uses.
    public static InventoryStorage of(class_1263 inventory, class_2350 side) {
        // A sided inventory therefore exposes all of its slots, while Fabric API limits the view
        // to the given side.
        return WRAPPERS.computeIfAbsent(inventory, InventoryStorage::new);
    }

    public synchronized List<SingleSlotStorage<ItemVariant>> getSlots() {
        while (slots.size() < inventory.method_5439()) slots.add(new Slot(slots.size()));
        return Collections.unmodifiableList(new ArrayList<>(slots.subList(0, inventory.method_5439())));
    }

    public SingleSlotStorage<ItemVariant> getSlot(int slot) { return getSlots().get(slot); }

    private final class Slot extends SnapshotParticipant<class_1799> implements SingleSlotStorage<ItemVariant> {
        private final int index;

        Slot(int index) { this.index = index; }

        private class_1799 stack() { return inventory.method_5438(index); }

        @Override
        public long insert(ItemVariant resource, long maxAmount, TransactionContext tx) {
            if (maxAmount < 0) throw new IllegalArgumentException("Negative amount " + maxAmount);
            class_1799 cur = stack();
            // A blank resource gives 0 here, while Fabric API throws for it. Fabric API also
            // refuses items the inventory reports as not valid for the slot.
            if (resource.isBlank() || !(cur.method_7960() || resource.matches(cur))) return 0;
            int limit = Math.min(inventory.method_5444(), resource.toStack(1).method_7914());
            long inserted = Math.min(maxAmount, limit - cur.method_7947());
            if (inserted <= 0) return 0;
            updateSnapshots(tx);
            inventory.method_5447(index, resource.toStack((int) (cur.method_7947() + inserted)));
            return inserted;
        }

        @Override
        public long extract(ItemVariant resource, long maxAmount, TransactionContext tx) {
            if (maxAmount < 0) throw new IllegalArgumentException("Negative amount " + maxAmount);
            class_1799 cur = stack();
            // A blank resource gives 0 here, while Fabric API throws for it.
            if (resource.isBlank() || cur.method_7960() || !resource.matches(cur)) return 0;
            long extracted = Math.min(maxAmount, cur.method_7947());
            if (extracted <= 0) return 0;
            updateSnapshots(tx);
            inventory.method_5447(index, resource.toStack((int) (cur.method_7947() - extracted)));
            return extracted;
        }

        @Override public boolean isResourceBlank() { return stack().method_7960(); }
        @Override public ItemVariant getResource() { return ItemVariant.of(stack()); }
        @Override public long getAmount() { return stack().method_7960() ? 0 : stack().method_7947(); }

        @Override protected class_1799 createSnapshot() { return stack().method_7972(); }
        @Override protected void readSnapshot(class_1799 snapshot) { inventory.method_5447(index, snapshot); }
        @Override protected void onFinalCommit() { inventory.method_5431(); }
    }
}

// Stand-in for Fabric API's SingleSlotStorage: one slot that can be inserted into and extracted from.
package net.fabricmc.fabric.api.transfer.v1.storage.base;

import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public interface SingleSlotStorage<T> extends StorageView<T> {
    long insert(T resource, long maxAmount, TransactionContext transaction);
}

// Stand-in for Team Reborn Energy's SimpleEnergyStorage: an amount with capacity and per-operation limits, rolled back with transactions.
package team.reborn.energy.api.base;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import team.reborn.energy.api.EnergyStorage;

public class SimpleEnergyStorage extends SnapshotParticipant<Long> implements EnergyStorage {
    public long amount = 0;
    public final long capacity, maxInsert, maxExtract;

    public SimpleEnergyStorage(long capacity, long maxInsert, long maxExtract) {
        // Negative limits throw here. Team Reborn Energy's constructor stores them without any
        // check.
        if (capacity < 0 || maxInsert < 0 || maxExtract < 0) throw new IllegalArgumentException("Negative energy limits");
        this.capacity = capacity;
        this.maxInsert = maxInsert;
        this.maxExtract = maxExtract;
    }

    @Override protected Long createSnapshot() { return amount; }

    @Override protected void readSnapshot(Long snapshot) { amount = snapshot; }

    @Override public boolean supportsInsertion() { return maxInsert > 0; }

    @Override
    public long insert(long maxAmount, TransactionContext transaction) {
        if (maxAmount < 0) throw new IllegalArgumentException("Negative amount " + maxAmount);
        long inserted = Math.min(maxInsert, Math.min(maxAmount, capacity - amount));
        if (inserted <= 0) return 0;
        updateSnapshots(transaction);
        amount += inserted;
        return inserted;
    }

    @Override public boolean supportsExtraction() { return maxExtract > 0; }

    @Override
    public long extract(long maxAmount, TransactionContext transaction) {
        if (maxAmount < 0) throw new IllegalArgumentException("Negative amount " + maxAmount);
        long extracted = Math.min(maxExtract, Math.min(maxAmount, amount));
        if (extracted <= 0) return 0;
        updateSnapshots(transaction);
        amount -= extracted;
        return extracted;
    }

    @Override public long getAmount() { return amount; }

    @Override public long getCapacity() { return capacity; }
}

// Stand-in for Team Reborn Energy's EnergyStorageUtil: moving energy between two storages in one nested transaction.
package team.reborn.energy.api;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public final class EnergyStorageUtil {
    private EnergyStorageUtil() {}

    // Moves up to maxAmount from -> to; returns the amount moved (0 for a null or unsupported side).
    public static long move(EnergyStorage from, EnergyStorage to, long maxAmount, TransactionContext transaction) {
        if (from == null || to == null || !from.supportsExtraction() || !to.supportsInsertion()) return 0;
        if (maxAmount < 0) throw new IllegalArgumentException("Negative amount " + maxAmount);
        try (Transaction move = transaction == null ? Transaction.openOuter() : Transaction.openNested(transaction)) {
            long available;
            try (Transaction simulation = move.openNested()) {
                available = from.extract(maxAmount, simulation); // aborted on close
            }
            long inserted = to.insert(available, move);
            if (inserted > 0 && from.extract(inserted, move) == inserted) {
                move.commit();
                return inserted;
            }
        }
        return 0;
    }
}

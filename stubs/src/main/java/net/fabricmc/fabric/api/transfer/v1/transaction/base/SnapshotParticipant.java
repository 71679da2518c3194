// Stand-in for Fabric API's SnapshotParticipant: snapshot per depth, restored on abort, moved up on commit, onFinalCommit after the outer commit.
package net.fabricmc.fabric.api.transfer.v1.transaction.base;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public abstract class SnapshotParticipant<T> implements TransactionContext.CloseCallback, TransactionContext.OuterCloseCallback {
    private final List<T> snapshots = new ArrayList<>(); // index = nesting depth, null = none taken

    protected abstract T createSnapshot();

    protected abstract void readSnapshot(T snapshot);

    protected void onFinalCommit() {}

    public void updateSnapshots(TransactionContext transaction) {
        int d = transaction.nestingDepth();
        while (snapshots.size() <= d) snapshots.add(null);
        if (snapshots.get(d) == null) {
            T snapshot = createSnapshot();
            if (snapshot == null) throw new IllegalStateException("createSnapshot() returned null");
            snapshots.set(d, snapshot);
            transaction.addCloseCallback(this);
        }
    }

    @Override
    public void onClose(TransactionContext transaction, TransactionContext.Result result) {
        int d = transaction.nestingDepth();
        T snapshot = snapshots.set(d, null);
        if (result.wasAborted()) {
            readSnapshot(snapshot);
        } else if (d > 0) {
            // The parent keeps its own older snapshot if it has one; otherwise it takes this one.
            if (snapshots.get(d - 1) == null) {
                snapshots.set(d - 1, snapshot);
                transaction.getOpenTransaction(d - 1).addCloseCallback(this);
            }
        } else {
            transaction.addOuterCloseCallback(this);
        }
    }

    @Override
    public void afterOuterClose(TransactionContext.Result result) {
        if (result.wasCommitted()) onFinalCommit();
    }
}

// Stand-in for Fabric API's TransactionContext: an open transaction as seen by participants (depth, nesting, close callbacks).
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface TransactionContext {
    Transaction openNested();

    int nestingDepth();

    Transaction getOpenTransaction(int nestingDepth);

    // Called when this transaction closes, before it leaves the stack (last registered runs first).
    void addCloseCallback(CloseCallback closeCallback);

    // Called after the outermost transaction has closed (in registration order).
    void addOuterCloseCallback(OuterCloseCallback outerCloseCallback);

    @FunctionalInterface
    interface CloseCallback { void onClose(TransactionContext transaction, Result result); }

    @FunctionalInterface
    interface OuterCloseCallback { void afterOuterClose(Result result); }

    enum Result {
        ABORTED, COMMITTED;

        public boolean wasAborted() { return this == ABORTED; }
        public boolean wasCommitted() { return this == COMMITTED; }
    }
}

// Stand-in for Fabric API's Transaction: a per-thread stack of nested transactions; close() aborts one still open.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Fabric API also offers static checks for whether a transaction is open and which one is current;
 * this stub has neither.
 */
public final class Transaction implements TransactionContext, AutoCloseable {
    private static final ThreadLocal<List<Transaction>> STACK = ThreadLocal.withInitial(ArrayList::new);
    private final List<Transaction> stack;
    private final int depth;
    private boolean open = true, closing;
    private final List<CloseCallback> closeCallbacks = new ArrayList<>();
    private final List<OuterCloseCallback> outerCallbacks = new ArrayList<>();

    private Transaction(List<Transaction> stack) {
        this.stack = stack;
        this.depth = stack.size();
        stack.add(this);
    }

    public static Transaction openOuter() {
        List<Transaction> stack = STACK.get();
        if (!stack.isEmpty()) throw new IllegalStateException("An outer transaction is already active on this thread.");
        return new Transaction(stack);
    }

    public static Transaction openNested(TransactionContext parent) { return parent.openNested(); }

    @Override
    public Transaction openNested() {
        checkCurrent();
        return new Transaction(stack);
    }

    @Override public int nestingDepth() { checkOpen(); return depth; }

    @Override
    public Transaction getOpenTransaction(int nestingDepth) {
        checkOpen();
        if (nestingDepth < 0 || nestingDepth >= stack.size()) throw new IndexOutOfBoundsException("No open transaction at depth " + nestingDepth);
        return stack.get(nestingDepth);
    }

    @Override public void addCloseCallback(CloseCallback cb) { checkOpen(); closeCallbacks.add(cb); }

    @Override
    public void addOuterCloseCallback(OuterCloseCallback cb) {
        checkOpen();
        stack.get(0).outerCallbacks.add(cb);
    }

    public void commit() { close(Result.COMMITTED); }

    public void abort() { close(Result.ABORTED); }

    @Override
    public void close() { if (open && !closing) abort(); }

    private void close(Result result) {
        checkCurrent();
        closing = true;
        RuntimeException error = null;
        for (int i = closeCallbacks.size() - 1; i >= 0; i--) {
            // This stub rethrows only the first RuntimeException and drops the rest. Fabric API
            // catches any Exception, wraps the first in a new RuntimeException and adds later ones
            // as suppressed.
            try { closeCallbacks.get(i).onClose(this, result); } catch (RuntimeException e) { if (error == null) error = e; }
        }
        closeCallbacks.clear();
        open = false;
        stack.remove(depth);
        if (depth == 0) {
            for (int i = 0; i < outerCallbacks.size(); i++) { // callbacks may add more
                try { outerCallbacks.get(i).afterOuterClose(result); } catch (RuntimeException e) { if (error == null) error = e; }
            }
            outerCallbacks.clear();
        }
        if (error != null) throw error;
    }

    private void checkOpen() {
        if (!open) throw new IllegalStateException("Transaction operation cannot be applied: the transaction is closed.");
    }

    private void checkCurrent() {
        checkOpen();
        if (closing) throw new IllegalStateException("Transaction operation cannot be applied: the transaction is closing.");
        if (stack != STACK.get()) throw new IllegalStateException("Transaction used from another thread.");
        if (stack.size() - 1 != depth) throw new IllegalStateException("Transaction operation cannot be applied: a nested transaction is open.");
    }

    @Override public String toString() { return "Transaction[depth=" + depth + ", open=" + open + "]"; }
}

/*
 * Atomic compare-and-set on a ResultHolder's value slot, plus a wake-up for threads waiting on the
 * holder's monitor. casValue succeeds only while the slot still holds expect, so of two racing
 * writers at most one wins.
 */
package concurrent;

import future.ResultHolder;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Atomic updates of a ResultHolder's value. */
public final class AtomicReferenceUpdater {

    public static final AtomicReferenceUpdater atomicHelper = new AtomicReferenceUpdater();

    private static final AtomicReferenceFieldUpdater<ResultHolder, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(ResultHolder.class, Object.class, "value");

    public boolean casValue(ResultHolder holder, Object expect, Object update) {
        return VALUE.compareAndSet(holder, expect, update);
    }

    /** Wakes the threads waiting for the holder's result. */
    public static void complete(ResultHolder holder) {
        // notifyAll requires the caller to hold the holder's monitor, hence the synchronized
        // block.
        synchronized (holder) {
            holder.notifyAll();
        }
    }
}

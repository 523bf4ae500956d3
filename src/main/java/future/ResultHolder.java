package future;

/** A future's result slot: null while pending; waiters wait on the holder. */
public final class ResultHolder {

    /**
     * Volatile because AtomicReferenceUpdater updates it through a field updater; a Failure here
     * means it failed.
     */
    public volatile Object value;
}

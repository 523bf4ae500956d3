package concurrent;

/** A future's result when it failed. */
public final class Failure {

    public final Throwable exception;

    /**
     * Kept as a value so that a failed result can be told from a normal one.
     */
    public Failure(Throwable exception) {
        this.exception = exception;
    }
}

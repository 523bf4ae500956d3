package errors;

/** Thrown when a startup component cannot be discovered or initialized. */
public final class InitializationException extends RuntimeException {

    /**
     * The cause holds the underlying failure, such as ClassNotFoundException.
     */
    public InitializationException(Throwable cause) {
        super(cause);
    }
}

package status;

/** The status of a connection to a service; 0 is success. */
public final class ConnectionResult {

    public final int statusCode;

    /**
     * Any nonzero code is a failure.
     */
    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }
}

package connection;

import status.ConnectionResult;

/** Told when a connection to a service fails. */
public interface ConnectionFailedHandler {

    /**
     * Given the failing result; its status code tells the reason.
     */
    void onConnectionFailed(ConnectionResult result);
}

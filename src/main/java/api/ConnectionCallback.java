package api;

import status.ConnectionResult;

/** Told the result of a connection to a service. */
public interface ConnectionCallback {

    /**
     * Called with the outcome; a status code of 0 means the connection succeeded.
     */
    void onResult(ConnectionResult result);
}

// Stand-in for Play services' BaseGmsClient (Play-services code is not served). Asking for its
// service records the request: there is no Play services process here to bind to.
package com.google.android.gms.common.internal;

import java.util.Set;

import library.version.ObjectWrapper;

public class BaseGmsClient {

    /** The scopes the client asks for. */
    public Set<String> scopes;
    /** The wrapper of the failed-connection listener (a ConnectionFailedHandler), or null. */
    public ObjectWrapper onConnectionFailedListener;
    /** The scopes of the last service request, or null while none was made. */
    public Set<String> requestedScopes;

    /** Asks for the remote service with the given account accessor and scopes. */
    public void getRemoteService(Object accessor, Set<String> scopes) {
        // The accessor is ignored and nothing is bound.
        requestedScopes = scopes;
    }
}

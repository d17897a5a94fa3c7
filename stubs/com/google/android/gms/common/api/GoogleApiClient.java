// Stand-in for Play services' GoogleApiClient (play-services-base, not in this build), only the connection-failure listener that app.dispatch3.ConnectionFailureListener implements.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public abstract class GoogleApiClient {
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}

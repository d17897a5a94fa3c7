/*
 * Forwards every failed connection result reported to this listener to zb_2.a, keeping no state of
 * its own.
 */
package app.dispatch3;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.zb_2;

public final class ConnectionFailureListener implements GoogleApiClient.OnConnectionFailedListener {

    


@Override
public final void onConnectionFailed(ConnectionResult result) {
    
    
    zb_2.a(result);
}
}

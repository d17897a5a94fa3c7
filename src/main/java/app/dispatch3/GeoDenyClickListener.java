/*
 * Dialog button listener that keeps a WebView geolocation callback and its origin and, on click,
 * hands them with the dialog and the pressed button to bi.b.
 */
package app.dispatch3;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.bi;

public final class GeoDenyClickListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    /**
     * Origin comes first here but second in the bi.b call.
     */
    public GeoDenyClickListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        bi.b(this.callback, this.origin, dialogInterface, which);
    }
}

/*
 * Dialog button listener holding a WebView geolocation callback and origin; a click passes them
 * with the dialog and button index to bi.a, and it differs from GeoDenyClickListener only in
 * calling bi.a instead of bi.b.
 */
package app.dispatch3;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.bi;

public final class GeoPermissionClickListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeoPermissionClickListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        bi.a(this.callback, this.origin, dialogInterface, which);
    }
}

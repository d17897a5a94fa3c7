/*
 * Runs posted messages on a looper. A message with what equal to 1 fetches a status code from
 * availability.b for the stored application context. For the four listed codes it builds a
 * resolution intent and passes it to availability.i, wrapped as an activity PendingIntent when
 * present. Any other message kind is only logged as a warning.
 */
package playservices.errors;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.internal.base.zau;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("HandlerLeak")
public final class ErrorResolutionHandler extends zau {
    public final GoogleApiAvailability availability;
    public final Context context;

    public ErrorResolutionHandler(GoogleApiAvailability availability, Context context) {
        // Falls back to the main looper when the constructing thread has none, so construction
        // does not fail there; otherwise messages run on the creating thread.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = availability;
        // Stores the application context, so the handler never keeps a short-lived context such as
        // an activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                int isGooglePlayServicesAvailable = availability.b(GoogleApiAvailabilityLight.a, context);
                // Static flag is read but its value is not used here.
                AtomicBoolean utilFlag = GooglePlayServicesUtilLight.a;
                // Only user-resolvable status codes get an error notification.
                if (isGooglePlayServicesAvailable == 1 || isGooglePlayServicesAvailable == 2
                        || isGooglePlayServicesAvailable == 3 || isGooglePlayServicesAvailable == 9) {
                    Intent resolutionIntent = availability.getErrorResolutionIntent(context, isGooglePlayServicesAvailable, "");
                    // A null resolution intent is passed on as a null PendingIntent rather than
                    // being wrapped.
                    availability.i(context, isGooglePlayServicesAvailable, resolutionIntent == null ? null : PendingIntent.getActivity(context, 0, resolutionIntent, 201326592));
                    return;
                }
                // Codes outside the listed four end here without calling availability.i.
                return;
            default:
                // 50 is only the starting capacity; the builder grows if the message text is
                // longer.
                StringBuilder stringBuilder = new StringBuilder(50);
                stringBuilder.append("Don't know how to handle this message: ");
                stringBuilder.append(message.what);
                Log.w("GoogleApiAvailability", stringBuilder.toString());
                return;
        }
    }
}

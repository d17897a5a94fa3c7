/*
 * Passes its argument, cast to AppSetIdInfo, to F1_2.a and returns that result.
 */
package app.dispatch3;

import com.google.android.gms.appset.AppSetIdInfo;
import com.inmobi.media.F1_2;

public final class AppSetIdMapper implements functions.InputCallback {
    @Override
    public final Object invoke(Object obj) {
        return F1_2.a((AppSetIdInfo) obj);
    }
}

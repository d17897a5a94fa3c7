/*
 * Function0 that, when invoked, tells the ad manager's listener that the ad was dismissed for the
 * stored context. The listener is read at invoke time, and if none is set nothing happens and the
 * unit value is returned.
 */
package app.ads2;

import android.content.Context;

import app.ads.AdCallbackAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextCallback implements Function0 {
    public final Context context;
    public final BaseAdManager host;

    public ContextCallback(BaseAdManager baseAdManager, Context context) {
        this.host = baseAdManager;
        this.context = context;
    }

    @Override // app.func.Supplier
    public final Object invoke() {
        AdCallbackAdapter adCallbackAdapter = this.host.listener;
        if (adCallbackAdapter != null) {
            adCallbackAdapter.onAdDismissed(this.context);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Function0 that forwards the stored enabled flag to the ad manager's listener as a consent
 * change, and does nothing when no listener is set. The flag is captured at construction, so later
 * changes to the source value are not seen.
 */
package app.ads2;

import app.ads.AdCallbackAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EnableCallback implements Function0 {
    public final boolean enabled;
    public final BaseAdManager host;

    public EnableCallback(BaseAdManager baseAdManager, boolean z) {
        this.host = baseAdManager;
        this.enabled = z;
    }

    @Override // app.func.Supplier
    public final Object invoke() {
        AdCallbackAdapter adCallbackAdapter = this.host.listener;
        if (adCallbackAdapter != null) {
            adCallbackAdapter.onConsentChanged(this.enabled);
        }
        return Unit.INSTANCE;
    }
}

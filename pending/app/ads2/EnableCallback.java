package app.ads2;

import app.ads.AdCallbackAdapter;
import app.func.Supplier;
import app.lang.UnitValue;

public final class EnableCallback implements Supplier {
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
        return UnitValue.INSTANCE;
    }
}

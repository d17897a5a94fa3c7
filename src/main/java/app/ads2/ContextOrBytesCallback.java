/*
 * Function0 with two branches chosen by kind. Kind 0 reports an ad impression for the stored
 * context to the manager's listener, if one is set, and returns unit. Any other kind passes the
 * banner and the byte array payload to a static helper on the banner class and returns its result.
 * Both fields are cast per branch, so each kind needs matching argument types.
 */
package app.ads2;

import android.content.Context;

import app.ads.AdCallbackAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.inmobi.ads.InMobiBanner;

public final class ContextOrBytesCallback implements Function0 {
    public final int kind;
    public final Object host;
    public final Object payload;

    public ContextOrBytesCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.host = obj;
        this.payload = obj2;
    }

    @Override // app.func.Supplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AdCallbackAdapter adCallbackAdapter = ((BaseAdManager) this.host).listener;
                if (adCallbackAdapter != null) {
                    adCallbackAdapter.onAdImpression((Context) this.payload);
                }
                return Unit.INSTANCE;
            default:
                return InMobiBanner.a((InMobiBanner) this.host, (byte[]) this.payload);
        }
    }
}

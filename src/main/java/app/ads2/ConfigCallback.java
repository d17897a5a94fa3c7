/*
 * Supplier with two branches chosen by kind. Branch 0 starts an interstitial ad load for the
 * loader's ad unit and queues a dismissed notification. Any other kind runs a wrapped supplier
 * only when a lazily computed flag is true. Both branches return the unit instance, so load
 * outcomes arrive only through AppOpenLoadCallback or the loader's error state.
 */
package app.ads2;

import android.content.Context;
import android.os.Bundle;

import app.ads6.OpenAdLoader;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import functions.Supplier;
import kotlin.Lazy;
import kotlin.Unit;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ConfigCallback implements Supplier {
    public final int kind;
    public final Object context;
    public final Object holder;

    public ConfigCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        // The second constructor argument becomes holder and the third becomes context: a loader
        // and Context for kind 0, otherwise a Lazy flag and a supplier.
        this.holder = obj;
        this.context = obj2;
    }

    @Override // functions.Supplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                OpenAdLoader openAdLoader = (OpenAdLoader) this.holder;
                Context context = (Context) this.context;
                try {
                    String adUnitId = openAdLoader.getAdUnitId(context);
                    // Empty collections and an empty Bundle fill the request's remaining fields;
                    // only the ad unit id comes from the loader.
                    LinkedHashSet linkedHashSet = new LinkedHashSet();
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    Bundle bundle = new Bundle();
                    HashSet hashSet = new HashSet();
                    HashSet otherHashSet = new HashSet();
                    LinkedHashMap extraMap = new LinkedHashMap();
                    AdRequest request = new AdRequest(adUnitId, linkedHashSet, null, linkedHashMap, bundle, hashSet, otherHashSet, extraMap, null);
                    // The dismissed notification is queued before the load call, so it is sent
                    // even if load then throws.
                    openAdLoader.runOnMainThread(new ContextCallback(openAdLoader, context));
                    InterstitialAd.load(request, new AppOpenLoadCallback(openAdLoader, context));
                } catch (Exception e) {
                    // Clearing loading lets a later attempt start again; the stored message may be
                    // null if the exception has none.
                    openAdLoader.loading = false;
                    openAdLoader.setErrorMessage(e.getMessage());
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
            default:
                Lazy valueHolder = (Lazy) this.holder;
                // getValue computes the flag on first access; when it is false the supplier is
                // skipped and unit is still returned.
                if (((Boolean) valueHolder.getValue()).booleanValue()) {
                    ((Supplier) this.context).invoke();
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Function0 with two branches by kind. Kind 0 starts a rewarded ad load for the controller's ad
 * unit and returns unit at once, with outcomes arriving through RewardedAdLoadCallback2. Any other
 * kind passes the XmlPullParser and target to a static helper and returns its result. Synchronous
 * failures inside the try are recorded on the controller instead of thrown.
 */
package app.ads2;

import android.content.Context;
import android.os.Bundle;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.inmobi.media.em;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import org.xmlpull.v1.XmlPullParser;

public final class InitTask implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public InitTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // app.func.Supplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.second;
                RewardedAdController rewardedAdController = (RewardedAdController) this.first;
                // getAdUnitId runs outside the try, so an exception from it reaches the caller and
                // leaves loading unchanged.
                String adUnitId = rewardedAdController.getAdUnitId(context);
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                Bundle bundle = new Bundle();
                HashSet hashSet = new HashSet();
                HashSet otherHashSet = new HashSet();
                LinkedHashMap extraMap = new LinkedHashMap();
                RewardedAdLoadCallback2 loadCallback = new RewardedAdLoadCallback2(rewardedAdController, context);
                try {
                    // The dismissed notification is queued before the request is built, so it is
                    // sent even if building or loading throws.
                    rewardedAdController.runOnMainThread(new ContextCallback(rewardedAdController, context));
                    AdRequest request = new AdRequest(adUnitId, linkedHashSet, null, linkedHashMap, bundle, hashSet, otherHashSet, extraMap, null);
                    RewardedAd.load(request, loadCallback);
                } catch (Exception e) {
                    // Reset so a later call can retry; the stored message may be null if the
                    // exception carries none.
                    rewardedAdController.loading = false;
                    rewardedAdController.setErrorMessage(e.getMessage());
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
            default:
                return em.g((XmlPullParser) this.first, (em) this.second);
        }
    }
}

// Stand-in for the classic Google Mobile Ads SDK's load callback that the host hands to an adapter.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<AdT, CallbackT> {
    void onFailure(AdError adError);

    /** The adapter's ad loaded; the host answers with the callback that the adapter reports its showing to. */
    CallbackT onSuccess(AdT ad);
}

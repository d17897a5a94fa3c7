// Stand-in for the classic Google Mobile Ads SDK's load callback that the host hands to an adapter.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<AdT, CallbackT> {
    void onFailure(AdError adError);
}

// Stand-in for the classic Google Mobile Ads SDK's mediated banner ad: the view the host puts on screen.
package com.google.android.gms.ads.mediation;

import android.view.View;

public interface MediationBannerAd {
    View getView();
}

// Stand-in for an ads SDK internal (a native ad binder, under the app's renamed package ads.nativead.view): the
// view, ad, render result, weak view reference, viewability session and visibility that ads/nativead/view/ViewLoadTask sets.
package ads.nativead.view;

import android.view.View;

import java.lang.ref.WeakReference;

public class NativeAdBinder {
    public View adView;
    public Ad nativeAd;
    public Object renderResult;
    public WeakReference<View> viewRef;
    public ViewabilitySession session;
    public boolean isVisible;

    public static class Ad {
        public String vendorKey;
        public String resourceUrl;
    }
}

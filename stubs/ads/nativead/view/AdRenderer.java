// Stand-in for an ads SDK internal (the native ad renderer, under the app's renamed package ads.nativead.view): renders nothing.
package ads.nativead.view;

import android.content.Context;

public class AdRenderer {
    public static Object render(NativeAdBinder.Ad ad, int mode, Object options, Context context) {
        return null;
    }
}

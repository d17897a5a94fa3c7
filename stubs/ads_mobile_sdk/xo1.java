// Stand-in for an internal of Google's next-gen Mobile Ads SDK (ads_mobile_sdk.xo1), only as far as app/dispatch3/ViewClickListener calls it; it does nothing.
package ads_mobile_sdk;

import android.view.View;

public class xo1 {
    public static void a(xo1 target, View view) {
    }
}

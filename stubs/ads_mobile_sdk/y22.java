// Stand-in for an internal of Google's next-gen Mobile Ads SDK (the Open Measurement web view bridge: y22.a.a(view, method, args)), as app/proto/WebViewUpdateTask calls it; it sends nothing.
package ads_mobile_sdk;

import android.webkit.WebView;

public final class y22 {
    public static final y22 a = new y22();

    public void a(WebView view, String method, Object... args) {
    }
}

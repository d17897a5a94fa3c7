// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a JSON comparison): c(a, b), as app/proto/WebViewUpdateTask calls it; it answers false.
package ads_mobile_sdk;

import org.json.JSONObject;

public final class u32 {
    public static boolean c(JSONObject a, JSONObject b) {
        return false;
    }
}

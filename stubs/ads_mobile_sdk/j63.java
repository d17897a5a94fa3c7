// Stand-in for an internal of Google's next-gen Mobile Ads SDK (the Open Measurement holder of the last sent JSON, field a), as app/proto/WebViewUpdateTask reads and sets it.
package ads_mobile_sdk;

import app.proto.JsonHolder;
import org.json.JSONObject;

public final class j63 implements JsonHolder {
    public JSONObject a;
}

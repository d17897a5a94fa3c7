// Stand-in for an internal of Google's next-gen Mobile Ads SDK (the Open Measurement publish task): its fields and steps as app/proto/WebViewUpdateTask uses them; it runs nothing.
package ads_mobile_sdk;

import app.proto.JsonHolder;
import java.util.HashSet;
import org.json.JSONObject;

public abstract class h_2 {
    public final JsonHolder b;
    public final HashSet c;
    public final JSONObject d;
    public final long e;

    public h_2(j63 holder, HashSet sessionIds, JSONObject json, long timestamp) {
        this.b = holder;
        this.c = sessionIds;
        this.d = json;
        this.e = timestamp;
    }

    public abstract Object doInBackground(Object[] args);

    public void onPostExecute(Object result) {
    }

    public void onPostExecute(String result) {
    }
}

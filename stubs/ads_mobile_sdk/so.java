// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a signal loader): the constructor app/proto/SignalLoader calls; it keeps nothing.
package ads_mobile_sdk;

import android.content.Context;
import app.proto.ConfigSource;

public class so {
    public so(Context context, ConfigSource configLoader, hq0 aidlStateHolder) {
    }
}

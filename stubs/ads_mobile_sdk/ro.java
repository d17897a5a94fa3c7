// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a service client): the constructor app/proto/ServiceClient calls; it keeps nothing.
package ads_mobile_sdk;

import android.content.Context;
import app.proto.Invoker;
import app.proto.RetryDelayFunction;

public class ro {
    public ro(Context context, xg.K_2 scope, Invoker invoker, si0 serviceDispatcher, RetryDelayFunction backOffDelay, hq0 aidlStateHolder, dr2 localConfigLoader, f0_2 appInfoHelper, a2_2 storage) {
    }
}

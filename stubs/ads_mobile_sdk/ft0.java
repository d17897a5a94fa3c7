// Stand-in for a next-gen Mobile Ads SDK internal (obfuscated ft0, its component factory); it builds nothing and answers null.
package ads_mobile_sdk;

import android.content.Context;
import app.adconfig.AdRequestConfig;
import kotlin.jvm.functions.Function0;

public class ft0 implements Function0<Object> {
    public ft0(Context context, Context appContext, AdRequestConfig config) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}

// Stand-in for a next-gen Mobile Ads SDK internal (obfuscated et0, its WebView warm-up step); it does nothing and answers Unit.
package ads_mobile_sdk;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class et0 implements Function2<Object, Object, Object> {
    public et0(Context context, Object completion) {
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}

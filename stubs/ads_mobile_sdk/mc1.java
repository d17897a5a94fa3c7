// Stand-in for a next-gen Mobile Ads SDK internal (obfuscated mc1, the initialize call on its initializer); it does nothing and answers Unit.
package ads_mobile_sdk;

import app.ads.AdListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class mc1 implements Function2<Object, Object, Object> {
    public mc1(uc1 service, AdListener listener, Object completion) {
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}

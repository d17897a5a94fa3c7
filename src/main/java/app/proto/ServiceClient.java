/*
 * An ro subclass that passes all nine constructor arguments, in order and unchanged, to ro:
 * context, scope, invoker, dispatcher, back-off delay, state holder, config loader, app info
 * helper and storage.
 */
package app.proto;

import ads_mobile_sdk.a2_2;
import ads_mobile_sdk.dr2;
import ads_mobile_sdk.f0_2;
import ads_mobile_sdk.hq0;
import ads_mobile_sdk.ro;
import ads_mobile_sdk.si0;

import android.content.Context;

public final class ServiceClient extends ro {
    public ServiceClient(Context context, xg.K_2 scope, Invoker invoker, si0 serviceDispatcher, RetryDelayFunction backOffDelay, hq0 aidlStateHolder, dr2 localConfigLoader, f0_2 appInfoHelper, a2_2 storage) {
        super(context, scope, invoker, serviceDispatcher, backOffDelay, aidlStateHolder, localConfigLoader, appInfoHelper, storage);

    }
}

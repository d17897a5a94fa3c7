/*
 * An so subclass that forwards a Context, a ConfigSource and an hq0 holder unchanged to the so
 * constructor.
 */
package app.proto;

import ads_mobile_sdk.hq0;
import ads_mobile_sdk.so;

import android.content.Context;

public final class SignalLoader extends so {
    public SignalLoader(Context context, ConfigSource configLoader, hq0 aidlStateHolder) {
        super(context, configLoader, aidlStateHolder);
    }
}

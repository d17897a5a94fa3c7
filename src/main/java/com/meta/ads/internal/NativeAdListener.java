/*
 * Ad listener given to the native AdLoader in BaseCEAdNative; it keeps the request's context and
 * overrides no events.
 */
package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public final class NativeAdListener extends AdListener {
    public final Context context;

    public NativeAdListener(Context context2) {
        this.context = context2;
    }

}

package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public final class NativeAdListener extends AdListener {

    public final Context context;

    public NativeAdListener(Context context) {
        this.context = context;
    }


}

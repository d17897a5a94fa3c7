package com.meta.ads.internal;

import com.google.android.gms.ads.mediation.Adapter;

/**
 * Base of the custom-event adapters: the mediation Adapter whose formats they load, with the tag their logs and
 * errors carry.
 */
public abstract class BaseCEAdapter extends Adapter {
    protected String getTag() {
        return getClass().getSimpleName();
    }
}

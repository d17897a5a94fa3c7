// Stand-in for a Moloco ads SDK internal service (obfuscated) built over the app's context; it does nothing.
package com.moloco.sdk.internal.services;

import android.content.Context;

public final class q_2 {
    public final Context context;

    public q_2(Context context) {
        this.context = context;
    }
}

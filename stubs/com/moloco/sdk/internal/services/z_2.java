// Stand-in for a Moloco ads SDK internal (com.moloco.sdk.internal.services.z_2), built over the app's context by app.dispatch3.DefaultValueSupplier; it does nothing.
package com.moloco.sdk.internal.services;

import android.content.Context;

public class z_2 {
    public final Context context;

    public z_2(Context context) {
        this.context = context;
    }
}

// Stand-in for the Moloco SDK's application-context holder, as the app's merged dispatch class
// app.settings.SwitchSupplier calls it: gives the app's context (app.util.AppContextProvider).
package com.moloco.sdk.internal.android_context;

import android.content.Context;

import app.util.AppContextProvider;

public final class b_2 {
    public static Context a(Object ignored) {
        return AppContextProvider.getContext();
    }
}

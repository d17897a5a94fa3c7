// Stand-in for an InMobi SDK internal (lh_2), only as far as the app's merged dispatch classes (ClickListener, RetryClickListener, ShowClickListener, ViewClickListener) call it;
// with the SDK absent it does nothing.
// Also: Stand-in for an InMobi SDK internal (lh_2), only as far as app/dispatch3/ClickListener (kind 0) calls it;
// with the SDK absent it does nothing.
package com.inmobi.media;

import android.view.View;

import functions.InputCallback;

public class lh_2 {
    public static void a(InputCallback<?, ?> callback, View view) {
    }

    public static void c(InputCallback<?, ?> callback, View view) {
    }

    public static void e(InputCallback<?, ?> callback, View view) {
    }

    public static void g(InputCallback<?, ?> callback, View view) {
    }

    /** The other click steps (app.dispatch3.ActionClickListener, ButtonClickListener, AdViewClickListener kind 0). */
    public static void b(InputCallback<?, ?> callback, View view) {
    }

    public static void d(InputCallback<?, ?> callback, View view) {
    }

    public static void f(InputCallback<?, ?> callback, View view) {
    }
}

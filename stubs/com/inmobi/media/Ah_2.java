// Stand-in for an InMobi SDK internal (com.inmobi.media.Ah_2, its billing-query relay), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
// Also: Stand-in for an InMobi SDK internal (Ah_2), only as a type that app.dispatch3.ClipboardRunnable hands on.
package com.inmobi.media;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import functions.InputCallback;

public class Ah_2 {
    public static void a(Ah_2 handler, InputCallback<?, ?> callback, BillingResult result, List<?> purchases) {
    }

    public static void b(Ah_2 handler, InputCallback<?, ?> callback, BillingResult result, List<?> purchases) {
    }

    public static void a(InputCallback<?, ?> callback, Ah_2 handler) {
    }

    /** app.dispatch3.ViewTaskRunner (kind 0) hands it a String callback; no SDK work is done. */
    public static void b(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback, Ah_2 handler) {
    }
}

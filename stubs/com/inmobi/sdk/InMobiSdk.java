// Stand-in for the InMobi SDK's entry point, only as far as app.dispatch3.SdkTaskRunnable calls it; with the SDK absent it does nothing.
package com.inmobi.sdk;

public final class InMobiSdk {
    public static void b() {
    }
}

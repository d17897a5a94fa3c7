// Stand-in for the Adjust attribution SDK (com.adjust.sdk): nothing is sent to a server.
// ActivityHandler is the SDK's worker: the app's merged dispatch classes call its static steps
// directly. The stand-in keeps what each step hands it (events, revenues, settings) in memory,
// answers "is enabled" reads from its flag, and can't verify purchases.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Events, ad revenues and subscriptions are added to their lists only while enabled is true and
 * neither argument is null. The session steps only flip inForeground, and the three read steps
 * report false for a null handler. M sets the flag without using its message.
 */
public class ActivityHandler {
    public final AdjustConfig config;
    public volatile boolean enabled = true;
    public volatile boolean inForeground;
    public volatile String pushToken;
    public volatile String referrer;
    public volatile AdjustThirdPartySharing thirdPartySharing;
    public final List<AdjustEvent> events = Collections.synchronizedList(new ArrayList<>());
    public final List<AdjustAdRevenue> adRevenues = Collections.synchronizedList(new ArrayList<>());
    public final List<AdjustPlayStoreSubscription> subscriptions = Collections.synchronizedList(new ArrayList<>());

    public ActivityHandler(AdjustConfig config) {
        this.config = config;
    }

    private static void readEnabled(ActivityHandler handler, OnIsEnabledListener listener) {
        if (listener != null) listener.onIsEnabledRead(handler != null && handler.enabled);
    }

    private static void track(ActivityHandler handler, AdjustEvent event) {
        if (handler != null && event != null && handler.enabled) handler.events.add(event);
    }

    private static void subscribe(ActivityHandler handler, AdjustPlayStoreSubscription subscription) {
        if (handler != null && subscription != null && handler.enabled) handler.subscriptions.add(subscription);
    }

    /** Steps of the real handler's session (start, foreground, background, teardown). */
    public static void j(ActivityHandler handler) { handler.inForeground = true; }
    public static void y(ActivityHandler handler) { handler.inForeground = false; }
    public static void u(ActivityHandler handler) { handler.inForeground = true; }
    public static void B(ActivityHandler handler) { handler.inForeground = false; }
    public static void Q(ActivityHandler handler) { handler.inForeground = false; }

    public static void v(ActivityHandler handler, AdjustEvent event) { track(handler, event); }
    public static void N(ActivityHandler handler, AdjustEvent event) { track(handler, event); }

    public static void q(ActivityHandler handler, AdjustAdRevenue revenue) {
        if (handler != null && revenue != null && handler.enabled) handler.adRevenues.add(revenue);
    }

    public static void f(ActivityHandler handler, OnIsEnabledListener listener) { readEnabled(handler, listener); }
    public static void b(ActivityHandler handler, OnIsEnabledListener listener) { readEnabled(handler, listener); }
    public static void J(ActivityHandler handler, OnIsEnabledListener listener) { readEnabled(handler, listener); }

    public static void M(ActivityHandler handler, boolean enabled, String message) { handler.enabled = enabled; }

    public static void D(ActivityHandler handler, AdjustPlayStorePurchase purchase, OnPurchaseVerificationFinishedListener listener) {
        if (listener != null) listener.onVerificationFinished(new AdjustPurchaseVerificationResult("not_verified", 100, "Purchase verification is not available"));
    }

    public static void U(AdjustThirdPartySharing sharing, ActivityHandler handler) { handler.thirdPartySharing = sharing; }

    public static void w(ActivityHandler handler, AdjustPlayStoreSubscription subscription) { subscribe(handler, subscription); }
    public static void E(ActivityHandler handler, AdjustPlayStoreSubscription subscription) { subscribe(handler, subscription); }

    public static void d(String pushToken, ActivityHandler handler) { handler.pushToken = pushToken; }
    public static void o(String referrer, ActivityHandler handler) { handler.referrer = referrer; }
}

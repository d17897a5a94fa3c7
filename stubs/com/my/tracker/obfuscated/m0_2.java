// Stand-in for a myTracker SDK internal (obfuscated m0_2, its billing purchases listener); with the SDK absent it does nothing.
package com.my.tracker.obfuscated;

import com.android.billingclient.api.BillingResult;
import java.util.List;

public class m0_2 {
    public static void f(m0_2 tracker, BillingResult result, List purchases) {
    }
}

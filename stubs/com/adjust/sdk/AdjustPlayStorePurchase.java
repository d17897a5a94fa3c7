// Stand-in for the Adjust attribution SDK (com.adjust.sdk): nothing is sent to a server.
// A Play Store purchase to verify.
package com.adjust.sdk;

public class AdjustPlayStorePurchase {
    public final String productId;
    public final String purchaseToken;

    public AdjustPlayStorePurchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }
}

// Stand-in for the Adjust attribution SDK (com.adjust.sdk): nothing is sent to a server.
// A Play Store subscription to track.
package com.adjust.sdk;

public class AdjustPlayStoreSubscription {
    public final long price;
    public final String currency;
    public final String sku;
    public final String orderId;
    public final String signature;
    public final String purchaseToken;

    public AdjustPlayStoreSubscription(long price, String currency, String sku, String orderId, String signature, String purchaseToken) {
        this.price = price;
        this.currency = currency;
        this.sku = sku;
        this.orderId = orderId;
        this.signature = signature;
        this.purchaseToken = purchaseToken;
    }
}

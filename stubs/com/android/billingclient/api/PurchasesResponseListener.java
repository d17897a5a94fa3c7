// Stand-in for Play Billing's purchases-query listener (com.android.billingclient.api.PurchasesResponseListener); billing is a host the app can't reach here.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List list);
}

/*
 * Billing-client purchases listener that forwards the result, purchase list, stored handler and
 * callback to the static Ah_2.b; it matches PurchaseHistoryListener except for calling b instead
 * of a.
 */
package app.dispatch3;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.Ah_2;

import java.util.List;

import functions.InputCallback;

public final class PurchaseQueryListener implements PurchasesResponseListener {
    public final Ah_2 handler;
    public final InputCallback callback;

    public PurchaseQueryListener(InputCallback inputCallback, Ah_2 handler) {
        this.handler = handler;
        this.callback = inputCallback;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        Ah_2.b(this.handler, this.callback, billingResult, list);
    }
}

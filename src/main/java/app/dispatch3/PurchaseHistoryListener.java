/*
 * Billing-client listener for a purchases query that forwards the result and purchase list,
 * together with the stored handler and callback, to the static Ah_2.a.
 */
package app.dispatch3;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.Ah_2;

import java.util.List;

import functions.InputCallback;

public final class PurchaseHistoryListener implements PurchasesResponseListener {
    public final Ah_2 handler;
    public final InputCallback callback;

    /**
     * The callback is taken first here but passed after the handler.
     */
    public PurchaseHistoryListener(InputCallback inputCallback, Ah_2 handler) {
        this.handler = handler;
        this.callback = inputCallback;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        Ah_2.a(this.handler, this.callback, billingResult, list);
    }
}

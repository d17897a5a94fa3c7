// Stand-in for Play Billing's query result (com.android.billingclient.api.BillingResult); billing is a host the app can't reach here.
package com.android.billingclient.api;

public final class BillingResult {
}

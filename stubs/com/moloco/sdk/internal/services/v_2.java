// Stand-in for a Moloco SDK internal service (com.moloco.sdk.internal.services.v_2, built on the app's lifecycle), only as far as app/dispatch3/ServiceSupplier builds it; it does no work.
package com.moloco.sdk.internal.services;

import androidx.lifecycle.Lifecycle;

public final class v_2 {
    public final Lifecycle lifecycle;
    public final o_2 service;

    public v_2(Lifecycle lifecycle, o_2 service) {
        this.lifecycle = lifecycle;
        this.service = service;
    }
}

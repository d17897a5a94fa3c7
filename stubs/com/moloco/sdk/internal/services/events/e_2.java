// Stand-in for a Moloco SDK internal (an event holder), only as far as app/dispatch3/MultiSupplier builds it.
package com.moloco.sdk.internal.services.events;

public final class e_2 {
    public f_2 a;
}

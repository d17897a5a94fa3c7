// Stand-in for a Moloco SDK internal (an event kind), only as far as app/dispatch3/MultiSupplier reads it.
package com.moloco.sdk.internal.services.events;

public final class f_2 {
    public static final f_2 a = new f_2();
}

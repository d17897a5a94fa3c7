// Stand-in for a Moloco ads SDK internal (com.moloco.sdk.internal.publisher.g0_2), as far as app.dispatch3.ActionInvoker calls it; it does nothing.
package com.moloco.sdk.internal.publisher;

public class g0_2 {
    public Object c() {
        return kotlin.Unit.INSTANCE;
    }
}

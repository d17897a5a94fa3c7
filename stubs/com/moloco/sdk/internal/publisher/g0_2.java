// Stand-in for a Moloco SDK internal (an ad publisher component, obfuscated), only the members the app's merged dispatch classes read; it does nothing.
// Also: Stand-in for a Moloco ads SDK internal (com.moloco.sdk.internal.publisher.g0_2), as far as app.dispatch3.ActionInvoker calls it; it does nothing.
package com.moloco.sdk.internal.publisher;

public class g0_2 {
    public final State h = new State();

    public Object c() {
        return kotlin.Unit.INSTANCE;
    }

    public static final class State {
        public Object c;
    }
}

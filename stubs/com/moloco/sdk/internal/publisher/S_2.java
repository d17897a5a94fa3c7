// Stand-in for an internal ad-loading component of the Moloco SDK (S_2), only as far as the app's
// merged callback ForwardingCallback reaches it: its listener u is handed a service result and
// does nothing with it; t holds the component's state (b), read by app.ui.actions.ContextResourceThunk.
package com.moloco.sdk.internal.publisher;

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2;

public class S_2 {
    public final Listener u = new Listener();
    public final State t = new State();

    public static class State {
        public Object b;
        /** The value app.dispatch3.CacheDirProvider kind 2 reads: none. */
        public Object c;
    }

    public static class Listener {
        public void f(c_2 result) {
        }
    }
}

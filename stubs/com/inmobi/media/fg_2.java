// Stand-in for an InMobi SDK internal (fg_2), as far as app.dispatch3.ArgFunction calls it; with the SDK absent it does nothing.
package com.inmobi.media;

import java.lang.ref.WeakReference;

public class fg_2 {
    public static Object a(WeakReference<?> ref) {
        return kotlin.Unit.INSTANCE;
    }
}

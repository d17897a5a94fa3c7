// Stand-in for a Moloco SDK internal (a service locator entry), only as far as the app's merged dispatch classes read it; with the SDK absent it holds nothing.
package com.moloco.sdk.service_locator;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class f_2 {
    public static final Lazy<Object> e = LazyKt.lazyOf(null);
}

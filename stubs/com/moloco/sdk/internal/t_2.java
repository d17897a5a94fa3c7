// Stand-in for a Moloco SDK internal (obfuscated t_2): its lazy singleton a, which holds null.
package com.moloco.sdk.internal;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class t_2 {
    public static final Lazy<Object> a = LazyKt.lazyOf(null);
}

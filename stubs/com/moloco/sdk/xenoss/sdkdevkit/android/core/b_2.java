// Stand-in for the Moloco SDK's core component holder (core.b_2): a lazily made core component.
package com.moloco.sdk.xenoss.sdkdevkit.android.core;

public final class b_2 {
    public static final kotlin.Lazy<c_2> a = kotlin.LazyKt.lazy(c_2::new);
}

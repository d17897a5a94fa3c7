// Stand-in for the Moloco ads SDK's service locator entry (obfuscated d_2): the config service,
// made on first use.
package com.moloco.sdk.service_locator;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class d_2 {
    public static final Lazy<com.moloco.sdk.internal.services.config.a_2> a =
            LazyKt.lazy(com.moloco.sdk.internal.services.config.a_2::new);

    private d_2() {
    }
}

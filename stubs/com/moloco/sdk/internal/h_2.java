// Stand-in for a Moloco ads SDK internal (a kind-dispatch function) that SplashAd passes as the reply to a
// splash ad channel message; the reply is not read.
package com.moloco.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class h_2 implements Function0 {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}

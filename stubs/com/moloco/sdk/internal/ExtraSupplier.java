// Stand-in for a Moloco SDK internal supplier under a renamed name (an extra service's lazy supplier); it builds nothing and answers null.
package com.moloco.sdk.internal;

import kotlin.jvm.functions.Function0;

public class ExtraSupplier implements Function0<Object> {
    public ExtraSupplier(int kind) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}

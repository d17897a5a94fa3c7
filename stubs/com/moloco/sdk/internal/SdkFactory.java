// Stand-in for a Moloco SDK internal supplier under a renamed name (the SDK instance's lazy supplier); it builds nothing and answers null.
package com.moloco.sdk.internal;

import kotlin.jvm.functions.Function0;

public class SdkFactory implements Function0<Object> {
    public SdkFactory(int kind) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}

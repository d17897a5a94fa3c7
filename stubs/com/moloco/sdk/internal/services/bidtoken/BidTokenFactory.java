// Stand-in for a Moloco SDK internal supplier under a renamed name (the bid-token service's lazy supplier); it builds nothing and answers null.
package com.moloco.sdk.internal.services.bidtoken;

import kotlin.jvm.functions.Function0;

public class BidTokenFactory implements Function0<Object> {
    public BidTokenFactory(int kind) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}

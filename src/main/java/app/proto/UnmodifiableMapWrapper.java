/*
 * A vh1 subclass that forwards the given map unchanged to the vh1 constructor.
 */
package app.proto;

import ads_mobile_sdk.vh1;

import java.util.Map;

public final class UnmodifiableMapWrapper extends vh1 {
    public UnmodifiableMapWrapper(Map map) {
        super(map);
    }
}

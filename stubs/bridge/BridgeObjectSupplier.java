// Stand-in for a Moloco SDK internal supplier under a renamed name (the config service's lazy supplier); it builds nothing and answers null.
package bridge;

import kotlin.jvm.functions.Function0;

public class BridgeObjectSupplier implements Function0<Object> {
    public BridgeObjectSupplier(int kind) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}

// Stand-in for a Moloco SDK internal supplier under a renamed name (the user tracker's lazy supplier); it builds nothing and answers null.
package bridge;

import kotlin.jvm.functions.Function0;

public class BridgeServiceFactory implements Function0<Object> {
    public BridgeServiceFactory(int kind) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}

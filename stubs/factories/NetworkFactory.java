// Stand-in for a Moloco SDK internal supplier under a renamed name (the network service's lazy supplier); it builds nothing and answers null.
package factories;

import kotlin.jvm.functions.Function0;

public class NetworkFactory implements Function0<Object> {
    public NetworkFactory(int kind) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}

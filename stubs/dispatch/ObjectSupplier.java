// Stand-in for a Moloco SDK internal supplier under a renamed name (the renderer's lazy supplier); it builds nothing and answers null.
package dispatch;

import kotlin.jvm.functions.Function0;

public class ObjectSupplier implements Function0<Object> {
    public ObjectSupplier(int kind) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}

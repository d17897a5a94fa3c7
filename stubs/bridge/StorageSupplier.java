// Stand-in for a Moloco SDK internal supplier under a renamed name (the storage service's lazy supplier); it builds nothing and answers null.
package bridge;

import kotlin.jvm.functions.Function0;

public class StorageSupplier implements Function0<Object> {
    public StorageSupplier(int kind) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}

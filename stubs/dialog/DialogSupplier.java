// Stand-in for a Moloco SDK internal supplier under a renamed name (a dialog service's lazy supplier); it builds nothing and answers null.
package dialog;

import kotlin.jvm.functions.Function0;

public class DialogSupplier implements Function0<Object> {
    public DialogSupplier(int kind) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}

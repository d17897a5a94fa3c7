// Stand-in for a Moloco SDK internal supplier under a renamed name (a theme service's lazy supplier); it builds nothing and answers null.
package theme;

import kotlin.jvm.functions.Function0;

public class ThemeSupplier implements Function0<Object> {
    public ThemeSupplier(int kind) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}

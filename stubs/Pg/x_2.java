// Stand-in for the ads SDK's bundled serialization internals (obfuscated Pg.x_2, the annotated enum serializer factory) that app.dispatch3.ModuleFactorySupplier kind 2 calls; with the SDK absent it makes no serializer.
package Pg;

import java.lang.annotation.Annotation;

public final class x_2 {
    private x_2() {
    }

    public static Object a(String serialName, Enum<?>[] values, String[] names, Annotation[][] annotations) {
        return null;
    }
}

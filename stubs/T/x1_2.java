// Stand-in for a Compose runtime internal (a lazily computed value, obfuscated T.x1_2) that app/lazy/LazyNullHolder creates; it keeps its initializer.
package T;

public class x1_2<T> {
    public final kotlin.jvm.functions.Function0<T> a;

    public x1_2(kotlin.jvm.functions.Function0<T> initializer) {
        this.a = initializer;
    }
}

// Stand-in for a Compose runtime composition local (obfuscated T.N_2) that app/theme/LocalColors creates; it keeps the factory of its default value.
package T;

public class N_2<T> {
    public final kotlin.jvm.functions.Function0<T> a;

    public N_2(kotlin.jvm.functions.Function0<T> defaultFactory) {
        this.a = defaultFactory;
    }
}

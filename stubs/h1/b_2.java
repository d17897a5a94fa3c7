// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter under its obfuscated name (h1.b_2): a(resolver) hands a
// completer (a_2) to the resolver and returns its future (d_2, over a CompletableFuture); the completer's a(value)/b(error) complete it.
package h1;

import java.util.concurrent.CompletableFuture;

public final class b_2 {
    public interface c_2<T> {
        Object a(a_2<T> completer) throws Exception;
    }

    public static <T> d_2<T> a(c_2<T> resolver) {
        a_2<T> completer = new a_2<>();
        d_2<T> future = new d_2<>();
        completer.b = future;
        try {
            completer.a = resolver.a(completer);
        } catch (Exception e) {
            future.b.completeExceptionally(e);
        }
        return future;
    }

    public static final class a_2<T> {
        public Object a;
        public d_2<T> b;
        public Object c;
        public boolean d;

        public boolean a(T value) {
            d = true;
            return b != null && b.b.complete(value);
        }

        public boolean b(Throwable error) {
            d = true;
            return b != null && b.b.completeExceptionally(error);
        }
    }

    public static final class d_2<T> {
        public final CompletableFuture<T> b = new CompletableFuture<>();
    }
}

// Stand-in for an obfuscated lifecycle owner (Y3.e_2), only as far as app/dispatch3/LifecycleSupplier (kind 1) calls it: a(observer) keeps the observers it is given.
package Y3;

public class e_2 {
    private final Lifecycle lifecycle = new Lifecycle();

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public static class Lifecycle {
        public final java.util.List<Object> observers = new java.util.ArrayList<>();

        public void a(Object observer) {
            observers.add(observer);
        }
    }
}

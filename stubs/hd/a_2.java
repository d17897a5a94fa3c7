// Stand-in for an SDK internal (obfuscated; a native ad view's click relay and its listener), only as far as app/dispatch3/NativeAdClickRunnable reads it.
package hd;

public final class a_2 {
    public interface a_3 {
    }

    public static class c_2 {
        public a_3 a;
    }
}

// Stand-in for an SDK internal (obfuscated; a native ad view's click relay and its listener), only as far as app/dispatch3/NativeAdClickRunnable reads it.
// Also: Stand-in for an SDK internal (obfuscated hd.a_2), only its bridge type c_2 that app.dispatch3.ActivityRecreateRunnable is built with.
package hd;

public final class a_2 {
    public interface a_3 {
    }

    public static class c_2 {
        public a_3 a;
    }
}

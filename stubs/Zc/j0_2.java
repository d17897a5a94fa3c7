// Stand-in for an obfuscated internal of a third-party SDK bundled in the app (not served): only the
// members that app/dispatch3/MultiTaskRunnable (kind 1) calls on a session; it records nothing.
package Zc;

public class j0_2 {
    public final Clock b = new Clock();

    public void a(Object value) {
    }

    public static class Clock {
        public void a(long timeMillis) {
        }
    }
}

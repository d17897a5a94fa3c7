// Stand-in for an SDK internal (obfuscated; a controller with an error callback h), only as far as app/dispatch3/VisibilityTask calls it; it reports nothing.
package b2;

import T1.f_2;

public class h_2 {
    public final ErrorCallback h = new ErrorCallback();

    public static class ErrorCallback {
        public void b(f_2 error) {
        }
    }
}

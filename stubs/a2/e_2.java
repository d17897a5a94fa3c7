// Stand-in for an SDK internal (obfuscated; a controller with an error callback h), only as far as app/dispatch3/ResultTask calls it; it reports nothing.
package a2;

import T1.f_2;

public class e_2 {
    public final ErrorCallback h = new ErrorCallback();

    public static class ErrorCallback {
        public void b(f_2 error) {
        }

        // Also the result side that app/tasks/TaskRunnable (kind 3) answers.
        public void onResult(S1.e_2 result) {
        }
    }
}

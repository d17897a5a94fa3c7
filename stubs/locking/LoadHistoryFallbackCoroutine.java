// Stand-in for Firebase's cross-process file lock (renamed package locking) that app/dispatch4/TaskRunnable takes
// around reads and writes of the installation entry; there is no other process here, so no lock is taken (null).
package locking;

import android.content.Context;

public class LoadHistoryFallbackCoroutine {
    public static LoadHistoryFallbackCoroutine acquire(Context context) {
        return null;
    }

    public void release() {
    }
}

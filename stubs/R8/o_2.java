// Stand-in for a media player SDK's player interface and its builder (obfuscated; o_2.b_2 is the builder) that
// app/ui/util/BackgroundDeviceInfoTask (kind 1) fills: the looper it runs on (i) and whether it was built (u).
package R8;

import android.content.Context;
import android.os.Looper;

public interface o_2 {
    final class b_2 {
        public final Context context;
        public Looper i;
        public boolean u;

        public b_2(Context context) {
            this.context = context;
        }
    }
}

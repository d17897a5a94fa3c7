/* Stand-in for Play Core's install-state listener registry (Xa.e): keeps its logger, intent filter and context; no broadcasts arrive (no Play Store here). */
package Xa;

import android.content.Context;
import android.content.IntentFilter;

public class e_2 {
    public final Ya.n_2 logger;
    public final IntentFilter filter;
    public final Context context;

    public e_2(Ya.n_2 logger, IntentFilter filter, Context context) {
        this.logger = logger;
        this.filter = filter;
        this.context = context;
    }
}

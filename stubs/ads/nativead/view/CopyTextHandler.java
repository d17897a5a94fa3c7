// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): a web bridge's copy-text handler, with the host whose context app.dispatch3.ClipboardRunnable reads.
package ads.nativead.view;

import android.content.Context;

public class CopyTextHandler {
    public Host host;

    public static class Host {
        public Context context;
    }
}

// Stand-in for an SDK internal (obfuscated; a native ad controller), only as far as app/dispatch3/NativeAdClickRunnable calls it; it handles no click.
package Zc;

import android.content.Context;
import android.view.View;

public class x7_2 {
    public B_2 d;

    public void b(Object engineData, Object clickData, int source, View view, Context context) {
    }

    public static class a_2 {
        public x7_2 a;
    }
}

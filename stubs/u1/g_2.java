// Stand-in for an SDK internal (obfuscated; a font load callback), only as far as app/dispatch3/TaskRunner (default kind) hands it a typeface; it does nothing with it.
package u1;

import android.graphics.Typeface;

public final class g_2 {
    public static class e_2 {
        public void c(Typeface typeface) {
        }
    }
}

// Stand-in for AndroidX emoji2's font-request metadata loader (obfuscated e_2.b_2); it loads nothing.
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public class e_2 {
    public static class b_2 {
        public final Object d = new Object();
        public Executor f;

        public void a(d_2 callback) {
        }
    }
}

// Stand-in for a Kotlin/Compose runtime internal (a text scanner's position holder) under its obfuscated name, only as far as the app's
// merged dispatch classes call it.
package ug;

public class f_2 {
    public static class b {
        private int position;

        public Object c(int position) {
            this.position = position;
            return kotlin.Unit.INSTANCE;
        }
    }
}

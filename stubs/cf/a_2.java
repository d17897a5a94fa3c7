package cf;

/** Stand-in for the Flutter engine's Dart entrypoint description (a host, see README). */
public class a_2 {
    /** An entrypoint: bundle path {@link #a}, function name {@link #b}, library {@link #c}. */
    public static class b_2 {
        public final String a;
        public final String b;
        public final String c;

        public b_2(String bundlePath, String functionName) {
            a = bundlePath;
            b = functionName;
            c = null;
        }
    }
}

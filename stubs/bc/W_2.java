// Stand-in for Firebase Crashlytics' rollout assignment (release name bc.W_2) and its builder a_2, as
// app/config/ParameterValueParser fills it: variant, parameter key, parameter value, template version.
package bc;

public final class W_2 {
    public final X_2 a;
    public final String b;
    public final String c;
    public final long d;

    W_2(X_2 a, String b, String c, long d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public static final class a_2 {
        public X_2 a;
        public String b;
        public String c;
        public long d;

        public W_2 a() {
            return new W_2(a, b, c, d);
        }
    }
}

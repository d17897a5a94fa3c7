// Stand-in for kotlinx.serialization's Json (obfuscated): its configuration (a) and serializers module (b);
// d is the default instance.
package Qg;

public class b_2 {
    public static final b_2 d = new b_2(new e_2(false, false, null), Sg.c_2.a);

    public final e_2 a;
    public final Sg.b_2 b;

    public b_2(e_2 a, Sg.b_2 b) {
        this.a = a;
        this.b = b;
    }
}

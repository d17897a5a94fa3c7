// Stand-in for kotlinx.serialization's Json configuration (obfuscated): the two flags it is built with and
// the class discriminator setting (c) it copies.
package Qg;

public final class e_2 {
    public final boolean a;
    public final boolean b;
    public final Object c;

    public e_2(boolean a, boolean b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}

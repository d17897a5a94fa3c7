// Stand-in for a Kotlin/Compose runtime internal (a packed Compose offset (two floats in a long)) under its obfuscated name, only as far as the app's
// merged dispatch classes call it.
package d1;

public final class n_2 {
    public final long a;

    public n_2(long packed) {
        this.a = packed;
    }
}

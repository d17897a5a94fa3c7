// Stand-in for the Compose runtime's state builder (obfuscated T.n1_2): d(value) makes a mutable state (x0_2) holding the value.
package T;

public final class n1_2 {
    public static x0_2 d(Object value) {
        return new x0_2(value);
    }
}

// Stand-in for Compose UI's dp builder (obfuscated N.f_2): a(int) is that many dp, as a float.
package N;

public final class f_2 {
    public static float a(int value) {
        return value;
    }
}

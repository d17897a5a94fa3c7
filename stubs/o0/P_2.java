// Stand-in for Compose UI's colour builders (obfuscated o0.P_2): c(long) and b(int) make a colour from an ARGB value (kept as the long ARGB value here).
package o0;

public final class P_2 {
    public static long c(long argb) {
        return argb & 0xFFFFFFFFL;
    }

    public static long b(int argb) {
        return argb & 0xFFFFFFFFL;
    }
}

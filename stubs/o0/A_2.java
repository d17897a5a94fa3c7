// Stand-in for Compose UI's Color (obfuscated o0.A_2, a colour kept in one long; here an ARGB value) as app/theme uses it:
// the wrapped value a, the black (d) and transparent (j) constants, and b(colour, alpha), the colour with that alpha.
package o0;

public final class A_2 {
    public static final long d = 0xFF000000L;
    public static final long j = 0L;

    public final long a;

    public A_2(long value) {
        this.a = value;
    }

    public static long b(long color, float alpha) {
        long alphaByte = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return (alphaByte << 24) | (color & 0xFFFFFFL);
    }
}

// Stand-in for a Compose UI runtime internal (obfuscated n0.d_2, a packed Offset): x (c) and y (d) of an offset whose
// two floats are packed into one long, x in the upper 32 bits; the packed value (a) and the sum of two (f).
package n0;

public final class d_2 {
    public final long a;

    public d_2(long packed) {
        this.a = packed;
    }

    // the packed value
    public long a() {
        return a;
    }

    // the sum of two packed offsets, x with x and y with y
    public static long f(long first, long second) {
        float x = c(first) + c(second);
        float y = d(first) + d(second);
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    public static float c(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float d(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }
}

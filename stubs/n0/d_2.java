// Stand-in for a Compose UI runtime internal (obfuscated n0.d_2, a packed Offset): x (c) and y (d) of an offset whose
// two floats are packed into one long, x in the upper 32 bits.
package n0;

public final class d_2 {
    public static float c(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float d(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }
}

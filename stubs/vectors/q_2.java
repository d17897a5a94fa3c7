// Stand-in for a Compose internal (obfuscated q_2, TextUnit's packed-value helpers); it answers 0.
package vectors;

public final class q_2 {
    public static long b(long packed) {
        return 0L;
    }
}

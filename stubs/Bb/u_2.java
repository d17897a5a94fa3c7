// Stand-in for an obfuscated string helper (Bb.u_2.c: appends a number to a prefix), as app/proto/Utf8Codec calls it.
package Bb;

public final class u_2 {
    public static String c(long value, String prefix) {
        return prefix + value;
    }
}

// Stand-in for an obfuscated string helper (Bb.v_2.b: joins two strings), as app/config/FrameGroupParser calls it.
package Bb;

public final class v_2 {
    public static String b(String a, String b) {
        return a + b;
    }
}

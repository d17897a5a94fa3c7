// Stand-in for a Compose internal (obfuscated r_2, TextUnitType's equals and toString); it answers false and null.
package d1;

public final class r_2 {
    public static boolean a(long first, long second) {
        return false;
    }

    public static String b(long type) {
        return null;
    }
}
